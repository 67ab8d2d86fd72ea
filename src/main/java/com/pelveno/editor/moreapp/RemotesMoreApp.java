/*
 * Decides, each time the more-apps entry point is tapped, whether to show MoreAppDialog for the
 * first listed app, and logs the outcome to Firebase and Flurry through FBTracking.
 */
package com.pelveno.editor.moreapp;

import android.app.Activity;

import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.removeads.IAPController;
import com.pelveno.editor.utilss.FBTracking;

public class RemotesMoreApp {
    /**
     * Holds the dialog from the most recent show; each new show replaces it.
     */
    public static MoreAppDialog mMoreAppDialog;

    public static void showMoreApp(Activity activity) {
        try {
            // Returns silently before the Flurry config has been activated, because the list is
            // still empty then.
            if (activity == null || ConfigFlurry.listMoreAppObject == null || ConfigFlurry.listMoreAppObject.size() <= 0)
                return;

            // Uses the first entry, the one the dialog shows. This index is used only for the
            // installed check.
            int index = 0;

            // When the first app's package is already installed, only the "Show More App" event is
            // logged and no dialog appears.
            if (ToolsAll.checkInstalled(ConfigFlurry.listMoreAppObject.get(index).getPkm(), activity)) {
                IAPController.getIAP(activity);

                FBTracking.LogEventFireBase(activity, "Show More App", "FullScreen@admob", "More App");
                FBTracking.LogEventFlurry(activity, "Show More App", "FullScreen@admob", "More App");
                return;
            }

            // The dialog appears only while getIAP is false, but the "Show Ads" events below are
            // logged in both cases.
            if (!IAPController.getIAP(activity)) {
                mMoreAppDialog = new MoreAppDialog(activity, ToolsAll.getIdStyle(activity, "CustomDialog"));
                mMoreAppDialog.show();
            }

            FBTracking.LogEventFireBase(activity, "Show Ads", "FullScreen@admob", "More App");
            FBTracking.LogEventFlurry(activity, "Show Ads", "FullScreen@admob", "More App");
        } catch (Exception e) {
            IAPController.getIAP(activity);
            e.printStackTrace();
        }
    }
}
