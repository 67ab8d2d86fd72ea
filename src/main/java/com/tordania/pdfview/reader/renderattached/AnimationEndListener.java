/*
 * Runs when the gesture view's animation ends. It disables that view and clears the listener on
 * its animator, so later animations on the view do not repeat this.
 */
package com.tordania.pdfview.reader.renderattached;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final AttachedViewBase attachedView;

    AnimationEndListener(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.attachedView.gestureView.setEnabled(false);
        this.attachedView.gestureView.animate().setListener(null);
    }
}
