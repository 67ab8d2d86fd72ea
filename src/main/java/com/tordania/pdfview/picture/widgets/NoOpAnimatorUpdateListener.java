/*
 * Animator update listener that holds its CaptureAnimationRunnable and does nothing on each frame.
 */
package com.tordania.pdfview.picture.widgets;

import android.animation.ValueAnimator;

class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CaptureAnimationRunnable owner;

    NoOpAnimatorUpdateListener(CaptureAnimationRunnable owner) {
        this.owner = owner;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

    }
}
