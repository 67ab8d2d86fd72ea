package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window facts and the window background of a screen.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return DensityUtils.isInMultiWindowMode(activity);
    }

    public static int getDisplayHeight(Context context) {
        return DensityUtils.getDisplayHeight(context);
    }

    /** Paints the window behind the content; Integer.MIN_VALUE (no theme colour) leaves it. */
    public static void applyWindowColor(Window window, int color) {
        if (window != null && color != Integer.MIN_VALUE) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
