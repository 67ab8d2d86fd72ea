/*
 * Reads and writes the purchased flag under key "IAP" in the "IAP_CONTROLER" preferences, which
 * defaults to false. commit writes synchronously, so a read right after setIAP sees the new value.
 */
package com.pelveno.editor.removeads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class IAPController {

    public static boolean getIAP(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        boolean getIAP = sharedPreferences.getBoolean("IAP", false);

        return getIAP;
    }

    public static void setIAP(Activity activity, boolean getLIAP) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("IAP_CONTROLER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IAP", getLIAP);
        editor.commit();
    }
}
