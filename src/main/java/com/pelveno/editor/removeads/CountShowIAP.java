/*
 * Throttles the remove-ads dialog by counting ad dismissals in the "IAP_CONTROLER" preferences
 * file, which IAPController also uses for the purchased flag. Callers add one with
 * countAdsDissmiss after each dismissal, then call showIAP, which shows RemoveAdsDialog and resets
 * the count once it reaches the stored threshold. Both steps do nothing once the purchased flag is
 * true. Other helpers show or hide a remove-ads button by purchase state and consume the purchase
 * through the billing processor that RemoveAdsDialog creates.
 */
package com.pelveno.editor.removeads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pelveno.editor.init.ToolsAll;

public class CountShowIAP {

    /**
     * Stored values stay in 0..9. For example, a stored 9 becomes 10 and is written back as 0. Any
     * threshold of 10 or more can therefore never be reached by showIAP.
     */
    public static void countAdsDissmiss(Activity activity) {
        boolean isPurchase = IAPController.getIAP(activity);
        if (isPurchase == false) {
            int count = getCountDissmiss(activity);
            count += 1;
            if (count >= 10) {
                count = 0;
            }
            setCountDissmiss(activity, count);
        }

    }

    public static void setAdsDissmiss(Activity activity, int ads) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ADS_DISSMISS", ads);
        editor.commit();
    }

    /**
     * The threshold defaults to 5 when nothing has been stored.
     */
    public static int getAdsDissmiss(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        int ads = sharedPreferences.getInt("ADS_DISSMISS", 5);
        return ads;
    }

    public static void setCountDissmiss(Activity activity, int ads) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("COUNT_DISSMISS", ads);
        editor.commit();
    }

    public static int getCountDissmiss(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        int ads = sharedPreferences.getInt("COUNT_DISSMISS", 0);
        return ads;
    }

    /**
     * With threshold 5 and a count of 5, the count is reset to 0 before the dialog opens, so the
     * next check does not show it again. A count of 4 does nothing.
     */
    public static void showIAP(Activity activity) {
        boolean isPurchase = IAPController.getIAP(activity);
        if (isPurchase == false) {
            int ruleAds = getAdsDissmiss(activity);
            int count = getCountDissmiss(activity);
            if (count >= ruleAds) {
                setCountDissmiss(activity, 0);
                RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(activity);
                removeAdsDialog.show();
            }
        }
    }

    /**
     * The view must exist in the activity's current layout; if it is missing, viewGroup is null
     * and setVisibility throws. The click listener is attached even when the view is hidden.
     */
    public static void showDialogRemoveAds(final Activity activity, String nameIDView) {
        View viewGroup = activity.findViewById(ToolsAll.findViewId(activity, nameIDView));
        boolean isPurchase = IAPController.getIAP(activity);
        if (isPurchase == false) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(activity);
                removeAdsDialog.show();
            }
        });
    }

    /**
     * The view is visible only when nothing is purchased and isCheckRecentFragment is true. Every
     * other combination hides it. The view is looked up inside the fragment's view, but its id is
     * resolved through the activity.
     */
    public static void showDialogRemoveAdsFragment(View view, final Activity activity, String nameIDView, boolean isCheckRecentFragment) {
        View viewGroup = view.findViewById(ToolsAll.findViewId(activity, nameIDView));
        boolean isPurchase = IAPController.getIAP(activity);
        if (isPurchase == false && isCheckRecentFragment == false) {
            viewGroup.setVisibility(View.GONE);
        } else if (IAPController.getIAP(activity)) {
            viewGroup.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
        }
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(activity);
                removeAdsDialog.show();
            }
        });
    }

    /**
     * Does nothing until a RemoveAdsDialog has been created, because the processor is made in its
     * onCreate. Consuming leaves the stored IAP flag unchanged.
     */
    public static void removeIAP() {
        if (RemoveAdsDialog.getmBillingProcessor() != null) {
            RemoveAdsDialog.getmBillingProcessor().consumePurchase(UtilRemove.getProductID());
        }
    }
}
