package com.tordania.pdfview.share.util.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

/**
 * Keeps the status bar icons readable: before API 23 the icons are always white, so a light
 * status bar colour is darkened to a grey they show on.
 */
public final class StatusBarTint {

    private static final int READABLE_GREY = 0xFF9E9E9E;

    private StatusBarTint() {
    }

    public static void applyTint(Context context, Window window) {
        // Only API 21 and 22 get through: getStatusBarColor needs 21, and from 23 the bar can ask
        // for dark icons instead.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        int color = window.getStatusBarColor();
        // Weighted brightness from 0 to 1; for example 0xFFEEEEEE gives 238/255 ≈ 0.93, which is
        // replaced.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // A fully transparent bar is left as it is.
        if (Color.alpha(color) > 0 && luminance > 0.8) {
            window.setStatusBarColor(READABLE_GREY);
        }
    }
}
