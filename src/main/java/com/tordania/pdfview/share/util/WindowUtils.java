package com.tordania.pdfview.share.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The window background of a screen.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Paints the window behind the content; Integer.MIN_VALUE (no theme colour) leaves it. */
    public static void applyWindowColor(Window window, int color) {
        if (window != null && color != Integer.MIN_VALUE) {
            // The new drawable replaces whatever background the theme gave.
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
