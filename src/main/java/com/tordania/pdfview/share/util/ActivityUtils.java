package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up shared by screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * For screens with a web form: the window shrinks above the soft keyboard, so the focused
     * field stays visible.
     */
    public static void setupWindow(Activity activity) {
        // Replaces the whole soft-input mode, so any state flags set before are dropped.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
