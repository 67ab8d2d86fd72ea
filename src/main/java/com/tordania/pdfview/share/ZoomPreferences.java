package com.tordania.pdfview.share;

import android.preference.PreferenceManager;

/**
 * How a double tap zooms the continuous reader: to the width of the page, or in steps.
 */
public final class ZoomPreferences {
    private static final String KEY_FIT_WIDTH = "reader_zoom_fit_width";

    private ZoomPreferences() {
    }

    public static boolean isFitWidthMode() {
        // False until set, so by default a double tap zooms in steps.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
                .getBoolean(KEY_FIT_WIDTH, false);
    }

    public static void setFitWidthMode(boolean fitWidth) {
        // apply() writes to disk later, but a read made right after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
                .putBoolean(KEY_FIT_WIDTH, fitWidth).apply();
    }
}
