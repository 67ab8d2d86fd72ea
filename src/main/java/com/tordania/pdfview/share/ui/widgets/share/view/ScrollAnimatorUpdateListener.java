/*
 * Drives a paging scroll one frame at a time: each animated value is an absolute target offset,
 * and the recycler is scrolled by that target minus the helper's current total, along the helper's
 * orientation.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.animation.ValueAnimator;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PagingScrollHelper.MyOnFlingListener flingListener;
    ScrollAnimatorUpdateListener(PagingScrollHelper.MyOnFlingListener flingListener) {
        this.flingListener = flingListener;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (flingListener.helper.orientation == PagingScrollHelper.Orientation.VERTICAL) {
            // For example, an animated value of 900 with totalDy at 600 scrolls down by 300.
            int dy = value - flingListener.helper.totalDy;
            flingListener.helper.recyclerView.scrollBy(0, dy);
        } else {
            int dx = value - flingListener.helper.totalDx;
            flingListener.helper.recyclerView.scrollBy(dx, 0);
        }
    }
}
