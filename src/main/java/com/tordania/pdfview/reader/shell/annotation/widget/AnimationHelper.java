package com.tordania.pdfview.reader.shell.annotation.widget;

import android.view.animation.Animation;

/**
 * Animation helpers of the annotation panel.
 */
public final class AnimationHelper {

    /**
     * Holds only nested types and is never instantiated.
     */
    private AnimationHelper() {
    }

    /**
     * An Animation.AnimationListener whose callbacks do nothing, for listeners that need only one.
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
