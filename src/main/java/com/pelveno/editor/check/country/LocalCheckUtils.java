package com.pelveno.editor.check.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Where the device is and where the app came from.
 */
public class LocalCheckUtils {
    /** The lower-case country code of the SIM, else of the network, else of the locale. */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (tm != null) {
            code = tm.getSimCountryIso();
            // On CDMA phones the network country is not used, so only the SIM or the locale
            // decides.
            if (TextUtils.isEmpty(code) && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                code = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            // The locale country can be empty too; then the result is an empty string.
            code = Locale.getDefault().getCountry();
        }
        // Lower-cased with Locale.US so the result does not depend on the device language.
        return code.toLowerCase(Locale.US);
    }

    /** 1 when Google Play installed the app, else 0. */
    public static int detect(Context context) {
        // Null when no installer is recorded, as with a sideloaded app; that gives 0.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return "com.android.vending".equals(installer) ? 1 : 0;
    }
}
