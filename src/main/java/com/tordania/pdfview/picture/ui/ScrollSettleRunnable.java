/*
 * Posted task that marks the ScanViewPager idle and then has it recompute its pages, in that
 * order.
 */
package com.tordania.pdfview.picture.ui;

import android.support.v4.view.ViewPager;

class ScrollSettleRunnable implements Runnable {
    final ScanViewPager pager;

    ScrollSettleRunnable(ScanViewPager scanviewpager) {
        pager = scanviewpager;
    }

    @Override
    public void run() {
        pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
        pager.updatePages();
    }
}
