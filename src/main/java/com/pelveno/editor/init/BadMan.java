/*
 * Starts the ad setup for an activity, passing an analytics ID and a listener whose callbacks do
 * nothing, and offers a separate connectivity check.
 */
package com.pelveno.editor.init;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelveno.editor.config.SecurityUtils;

public class BadMan {
    public static void start(final Activity activity) {
        // The decoded value is passed to AdsUtil.start as its analytics ID.
        String flurryID = SecurityUtils.decode("OVMyMko4NjUyOVpOV0NONURRWEc=");
        SecurityUtils.decode("MTo0MjY3NjU1MTc2OTI6YW5kcm9pZDo5ZTY3M2VkYzYxY2FmZDE3MTA5YWY5");
        SecurityUtils.decode("QUl6YVN5Qk1iRFB1bDg4X01pSHMyYjJqU2N3elBRWTFMQUlkX1BZ");
        AdsUtil.start(activity, flurryID, new AdsUtil.OnAdsUtilListener() {
            @Override
            public void AdsFinished(Activity activity, String paramName) {
                
            }

            @Override
            public void OnAdsError(Activity activity, String paramName) {

            }
        });
    }

    /**
     * Any exception while querying connectivity, such as a null ConnectivityManager, leaves the
     * result false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        boolean isOnline = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            isOnline = cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }
}
