package com.tordania.pdfview.reader.shellcontroller;

import android.app.Activity;
import android.view.View;

import com.tordania.pdfview.reader.state.ReaderState;

/**
 * The reader window's system bars: hidden while the reader is in full screen, shown otherwise.
 * Screens that take the window over (gesture reading) apply it again when they regain focus.
 */
public class DisplaySettings {

    /**
     * IMMERSIVE_STICKY lets the bars show briefly on a swipe and then hide again by themselves.
     */
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Activity activity;

    DisplaySettings(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        // There is nothing to do without an activity or a window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Other system UI bits already set are kept; only these four flags are added or cleared.
        int flags = decor.getSystemUiVisibility();
        if (ReaderState.getInstance().isFullscreen()) {
            decor.setSystemUiVisibility(flags | FULLSCREEN_FLAGS);
        } else {
            decor.setSystemUiVisibility(flags & ~FULLSCREEN_FLAGS);
        }
    }
}
