package com.tordania.pdfview.share.util;

import android.os.Build;

/**
 * System properties for device names, and the account name shown before a user signs in: the
 * device's model name.
 */
public final class AccountNameUtil {

    private AccountNameUtil() {
    }

    public static String getSystemProperty(String key, String def) {
        return SystemPropertyReader.getInstance().getProperty(key, def);
    }

    public static String getDefaultName() {
        // Build.MODEL is used when the property is unset, empty or unreadable.
        return getSystemProperty("ro.product.model", Build.MODEL);
    }
}
