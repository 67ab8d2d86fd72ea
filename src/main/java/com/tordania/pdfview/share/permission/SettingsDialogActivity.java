/*
 * Hosts the permission dialog from AppSettingsDialog in an activity of its own, showing the title
 * and rationale passed as intent extras. The positive button opens this app's page in the system
 * settings for a result, and whatever result comes back finishes this activity with RESULT_OK. The
 * negative button finishes it with AppSettingsDialog.RESULT_DISMISSED. A saved flag records that
 * the settings screen was opened, so a recreated activity waits for that result instead of asking
 * again; if the flag is unset the dialog is shown again.
 */
package com.tordania.pdfview.share.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.tordania.pdfview.share.R;

/**
 * Holds the dialog of AppSettingsDialog so that its outcome reaches the asking activity as an
 * activity result.
 */
public class SettingsDialogActivity extends AppCompatActivity {

    /**
     * onActivityResult does not compare against this code, so any result that arrives finishes
     * with RESULT_OK.
     */
    private static final int RC_APP_SETTINGS = 1;
    private static final String KEY_SETTINGS_LAUNCHED = "settings_launched";

    private boolean mSettingsLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings were already opened before the recreation, so no dialog is shown; the pending
        // settings result will finish this activity.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SETTINGS_LAUNCHED)) {
            mSettingsLaunched = true;
            return;
        }
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // only its two buttons can end it.
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(AppSettingsDialog.EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(AppSettingsDialog.EXTRA_RATIONALE))
                .setCancelable(false)
                .setPositiveButton(R.string.permission_rationale_setting, (dialog, which) -> {
                    // Set before starting settings, so that onSaveInstanceState stores it if this
                    // activity is recreated while settings is on top.
                    mSettingsLaunched = true;
                    startActivityForResult(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)),
                            RC_APP_SETTINGS);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    setResult(AppSettingsDialog.RESULT_DISMISSED);
                    finish();
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SETTINGS_LAUNCHED, mSettingsLaunched);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }
}
