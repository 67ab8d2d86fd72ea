/*
 * Base activity that runs one permission request at a time and reports the outcome to a listener.
 * requestPermissions(request, listener) stores both in fields, then either succeeds at once, shows
 * a rationale dialog, or asks the system. The system's answer comes to onRequestPermissionsResult;
 * any denial leads to a retry dialog or the app settings dialog. Returning from settings goes
 * through onActivityResult, which rechecks and retries. The request and listener stay stored until
 * full success, and each callback path reads them. Analytics are initialised on pause and flushed
 * on resume.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.tordania.pdfview.share.analytics.AnalyticsInitializer;
import com.tordania.pdfview.share.permission.AppSettingsDialog;
import com.tordania.pdfview.share.permission.PermissionListener;
import com.tordania.pdfview.share.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionsActivity extends AppCompatActivity {

    public PermissionsActivity mContext;
    PermissionListener mListener;
    /**
     * onActivityResult reacts only to this request code, so the settings dialog's request code has
     * to equal it for the return from settings to be handled.
     */
    private static final int RC_SETTINGS_SCREEN = 16061;
    private PermissionRequest mPermissionRequest;

    private boolean hasPermissions(final String... permissions) {
        // Below API 23, permissions are granted at install time, so every permission counts as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean result = true;
        // Stops at the first permission not granted. An empty array gives true.
        for (final String perm : permissions) {
            if ((ContextCompat.checkSelfPermission(
                this, perm) != PackageManager.PERMISSION_GRANTED)) {
                result = false;
                break;
            }
        }

        return result;
    }

    private void onPermissionsDenied(final String... permissions) {
        // After a denial, a permission with no rationale to show means the system will not ask
        // again, so only the settings screen can grant it.
        if (somePermissionPermanentlyDenied(permissions)) {
            showAppSettingDialog();
        } else {
            showRationaleDialog(permissions);
        }
    }

    private boolean shouldShowRationale(final String... permissions) {
        boolean result = false;
        // True if at least one permission wants a rationale; false for an empty array.
        for (final String perm : permissions) {
            result = result
                || ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
        }

        return result;
    }

    private void showAppSettingDialog() {
        new AppSettingsDialog.Builder(this).setTitle(mPermissionRequest.getTitle())
            .setRationale(mPermissionRequest.getSettingsRationale())
            .setRequestCode(mPermissionRequest.getSettingsRequestCode())
            .build()
            .show();
        // Passing 0, 0 turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    private void showRationaleDialog(final String[] permissions) {
        // Not cancelable, so the user has to choose retry or cancel.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(mPermissionRequest.getTitle())
            .setMessage(mPermissionRequest.getRationale())
            .setCancelable(false)
            .setPositiveButton(mPermissionRequest.getPositiveButtonText(), new PermissionRetryListener(this))
            .setNegativeButton(android.R.string.cancel, new PermissionCancelListener(this))
            .create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
        final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Acts only while a listener is pending; otherwise the result is ignored.
        if (requestCode == RC_SETTINGS_SCREEN && mListener != null) {
            // Any other result retries.
            if (resultCode == AppSettingsDialog.RESULT_DISMISSED) {
                mListener.onDismissed();
            } else {
                // Retry
                final String[] permissions = mPermissionRequest.getPermissions();
                // Uses the stored request, which is still set because it is cleared only on
                // success.
                if (hasPermissions(permissions)) {
                    mListener.onSuccess();
                    mPermissionRequest = null;
                    mListener = null;
                } else {
                    // Runs the whole flow again with the same request and listener, which may show
                    // the rationale again or ask the system directly.
                    requestPermissions(mPermissionRequest, mListener);
                }
            }
        }
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override protected void onPause() {
        super.onPause();
        AnalyticsInitializer.init();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
        final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is matched to the pending request by its request code. Results with other
        // codes, or with nothing pending, are dropped.
        if (mListener != null && mPermissionRequest != null
            && mPermissionRequest.getRequestCode() == requestCode) {

            final List<String> grantedPermissions = new ArrayList<>();
            final List<String> deniedPermissions = new ArrayList<>();
            // grantResults is indexed in step with permissions. Example: [CAMERA, STORAGE] with
            // [GRANTED, DENIED] gives onGranted([CAMERA]) and onDenied([STORAGE]), then a dialog
            // for STORAGE only.
            for (int i = 0; i < permissions.length; ++i) {
                final String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permission);
                } else {
                    deniedPermissions.add(permission);
                }
            }

            if (!grantedPermissions.isEmpty()) {
                mListener.onGranted(grantedPermissions);
            }

            if (!deniedPermissions.isEmpty()) {
                mListener.onDenied(deniedPermissions);
                // The request stays stored so that the dialog shown here can retry it.
                onPermissionsDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            }

            // Success needs at least one grant and no denial. An empty result array fires no
            // callback and leaves the request pending.
            if (!grantedPermissions.isEmpty() && deniedPermissions.isEmpty()) {
                mListener.onSuccess();
                mPermissionRequest = null;
                mListener = null;
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        AnalyticsInitializer.flush();
    }

    protected void requestPermissions(final PermissionRequest request,
        final PermissionListener listener) {
        // Stored before the check because the dialogs and the later callbacks read these fields. A
        // new call replaces any pending request.
        mListener = listener;
        mPermissionRequest = request;
        final String[] permissions = request.getPermissions();
        if (hasPermissions(permissions)) {
            listener.onSuccess();
            mPermissionRequest = null;
            mListener = null;
        } else {
            // A rationale is shown first when the system reports an earlier denial; otherwise the
            // system is asked directly.
            if (shouldShowRationale(permissions)) {
                showRationaleDialog(permissions);
            } else {
                requestPermissions();
            }
        }
    }

    public boolean somePermissionPermanentlyDenied(final String... permissions) {
        boolean result = false;
        for (final String perm : permissions) {
            // Note the negation: true if any permission has no rationale to show. It is called
            // here only after a denial.
            result = result
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
        }

        return result;
    }

    /**
     * Needs a stored request. It is package-private so that the retry dialog's listener can call
     * it.
     */
    final void requestPermissions() {
        ActivityCompat.requestPermissions(this, mPermissionRequest.getPermissions(),
            mPermissionRequest.getRequestCode());
    }
}
