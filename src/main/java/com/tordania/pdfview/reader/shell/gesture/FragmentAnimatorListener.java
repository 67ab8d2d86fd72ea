/*
 * Converts the fragment animator's value into the bottom bar's vertical offset as value times bar
 * height. A value of 1 puts the bar one full height lower and 0 puts it at rest; for example, 0.5
 * with a 120px bar gives 60px.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.animation.ValueAnimator;

class FragmentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final GestureFragment fragment;

    FragmentAnimatorListener(GestureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        fragment.getBottomView().setTranslationY(value * fragment.getBottomView().getHeight());
    }
}
