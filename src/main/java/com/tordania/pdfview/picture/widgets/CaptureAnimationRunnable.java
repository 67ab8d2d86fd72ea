/*
 * Runnable that restarts an animation on a view and also runs a 100 ms ValueAnimator from 0 to 200
 * whose update listener does nothing.
 */
package com.tordania.pdfview.picture.widgets;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

class CaptureAnimationRunnable implements Runnable {

    final CameraWidget controller;
    final View view;
    final Animation animation;

    CaptureAnimationRunnable(CameraWidget controller, View view, Animation animation) {
        this.controller = controller;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Clearing first makes a repeated capture restart the animation from the beginning.
        view.clearAnimation();
        view.startAnimation(animation);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 200);
        valueAnimator.addUpdateListener(new NoOpAnimatorUpdateListener(this));
        valueAnimator.setDuration(100);
        valueAnimator.start();
    }
}
