/*
 * Animation listener that shows the given view while an animation runs and hides it once the
 * animation ends; repeats change nothing.
 */
package com.tordania.pdfview.picture.widgets;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener{

    final CameraWidget controller;
    final View view;

    AnimationEndListener(CameraWidget controller, View view) {
        this.controller = controller;
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the view from layout, not just from sight.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
