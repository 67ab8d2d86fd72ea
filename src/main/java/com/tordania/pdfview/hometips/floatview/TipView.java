package com.tordania.pdfview.hometips.floatview;

import android.app.Activity;
import android.view.View;

/**
 * A tip about a newly found file: a full-window root holding a content card that slides in and
 * out. Subclasses build the views and fill them from the file path and its source.
 */
public abstract class TipView {
    protected final Activity activity;
    private boolean animating;

    protected TipView(Activity activity) {
        this.activity = activity;
    }

    public abstract View getRoot();

    public abstract View getContentView();

    public abstract void bind(String path, String source);

    public boolean isAnimating() {
        return animating;
    }

    public void show() {
        View content = getContentView();
        content.setVisibility(View.VISIBLE);
        content.setAlpha(0f);
        // Starts 48 dp above its place, e.g. 96 px at density 2, and fades in as it drops over 300
        // ms.
        content.setTranslationY(-content.getResources().getDisplayMetrics().density * 48);
        // Stays true until the end action clears it.
        animating = true;
        content.animate().alpha(1f).translationY(0f).setDuration(300).withEndAction(() -> animating = false).start();
    }

    public void hide(Runnable endAction) {
        View content = getContentView();
        animating = true;
        // Slides up by its own height. INVISIBLE keeps its layout space, and endAction runs only
        // after that.
        content.animate().alpha(0f).translationY(-content.getHeight()).setDuration(300).withEndAction(() -> {
            animating = false;
            content.setVisibility(View.INVISIBLE);
            if (endAction != null) {
                endAction.run();
            }
        }).start();
    }
}
