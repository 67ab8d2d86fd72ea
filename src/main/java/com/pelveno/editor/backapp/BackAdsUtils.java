/*
 * Shows an ad panel over the current screen and then closes the app after a short delay.
 * funcBackApp posts its work to the UI thread, reveals the "ln_back_ads" container, inflates a
 * BackAdsView into it and starts a timer whose finish closes the activity and its task affinity.
 */
package com.pelveno.editor.backapp;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.pelveno.editor.init.ToolsAll;

public class BackAdsUtils {

    public static void funcBackApp(final Activity activity) {
        // The panel changes and the timer are set up on the UI thread, so a caller on any thread
        // can use this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout lnAdsView = activity.findViewById(ToolsAll.findViewId(activity, "ln_back_ads"));
                    if (lnAdsView != null) {
                        lnAdsView.setVisibility(View.VISIBLE);
                    }
                    BackAdsView backAdsView = BackAdsView.fromXmlLayoutHome(activity, lnAdsView);
                    backAdsView.openLayoutHome();
                    // Show the back ads briefly, then close the app
                    new CountDownTimer(1500, 500) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            activity.finish();
                            activity.finishAffinity();
                        }
                    }.start();
                } catch (Exception ex) {
                    // A failure while finding, inflating or attaching the panel skips the delay
                    // and closes the app at once.
                    ex.printStackTrace();
                    activity.finish();
                    activity.finishAffinity();
                }
            }
        });
    }
}
