package com.pelveno.editor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelveno.editor.init.AdsUtil;
import com.pelveno.editor.init.BadMan;
import com.tordania.pdfview.bootpage.splash.SplashActivity;

/**
 * Host of the start ad ("run_app" in AdsUtil's screen map). It starts the ad setup; AdsUtil goes
 * on to the splash screen once the start ad is dismissed or fails. When no start ad can run (ads
 * bought, or no network) it goes on to the splash screen itself.
 */
public class FirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ads bought or no network no start ad runs, so nothing in AdsUtil would move on to
        // the splash screen; this path does it instead.
        if (AdsUtil.isBuy(this) || !AdsUtil.isNetworkAvailable(this)) {
            startActivity(new Intent(this, SplashActivity.class));
            // Finished so that Back from the splash screen does not return to this empty host.
            finish();
            return;
        }
        // This activity stays open; AdsUtil leaves it when the start ad is dismissed or fails.
        BadMan.start(this);
    }
}
