/*
 * Finishes a paging scroll animation: it reports the helper's current page to the page-change
 * listener if one is set, stops any remaining recycler scroll, and copies the current scroll
 * totals into the last-total fields.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollAnimatorEndListener extends AnimatorListenerAdapter {
    final PagingScrollHelper.MyOnFlingListener flingListener;

    ScrollAnimatorEndListener(PagingScrollHelper.MyOnFlingListener flingListener) {
        this.flingListener = flingListener;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        if (flingListener.helper.pageChangeListener != null) {
            flingListener.helper.pageChangeListener.onPageChanged(flingListener.helper.getCurrentPage());
        }
        flingListener.helper.recyclerView.stopScroll();
        flingListener.helper.lastTotalDy = flingListener.helper.totalDy;
        flingListener.helper.lastTotalDx = flingListener.helper.totalDx;
    }
}
