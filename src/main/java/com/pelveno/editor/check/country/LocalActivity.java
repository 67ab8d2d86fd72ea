/*
 * Entry activity that routes by device country. It logs which install source
 * LocalCheckUtils.detect reports, then opens FirstActivity right away unless the country code is
 * "cn" or "hk". For those two codes it shows a LocalCheckDialog whose OK opens
 * LocalDefaultActivity and whose cancel closes this activity.
 */
package com.pelveno.editor.check.country;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelveno.editor.activities.FirstActivity;

public class LocalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDownloadGP();
        funcCheckCountry();
    }

    private void funcCheckCountry() {
        // Built on every path but shown only in the else branch; passing this twice gives it the
        // activity it needs to size its window.
        final LocalCheckDialog mLocalCheckDialog = new LocalCheckDialog(this, this);
        // The comparison is case-sensitive, so only the lowercase codes "cn" and "hk" take the
        // dialog path.
        if (!LocalCheckUtils.getDeviceCountryCode(this).equals("cn") && !LocalCheckUtils.getDeviceCountryCode(this).equals("hk")) {
            startActivity(new Intent(LocalActivity.this, FirstActivity.class));
            finish();
        }else {
            mLocalCheckDialog.setOnFuncCheckCountry(new LocalCheckDialog.onFuncCheckCountry() {
                @Override
                public void onCheckCountryLocal() {
                    startActivity(new Intent(LocalActivity.this, LocalDefaultActivity.class));
                    finish();
                }

                @Override
                public void onFinishCountryLocal() {
                    finish();
                }
            });
            mLocalCheckDialog.show();
        }
    }

    public void checkDownloadGP() {
        // Only writes a log line: 1 gives the Google Play message, and any other value gives the
        // store message.
        if (LocalCheckUtils.detect(this) == 1) {
            Log.e("LocalDefaultActivity", "Checkkkkkk:  Download Google Play");
        } else {
            Log.e("LocalDefaultActivity", "Checkkkkkk:  Download Store ");
        }
    }
}
