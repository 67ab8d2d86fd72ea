/*
 * Reads the device model, the platform release and the default locale's language straight from
 * Build and Locale.
 */
package com.tordania.pdfview.share.util;

import android.os.Build;

import java.util.Locale;

/**
 * Device facts written into the feedback mail subject.
 */
public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Only the language code, with no country part.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
