package com.tordania.pdfview.picture.ui;

class ScrollSettleRunnable implements Runnable {
    final ScanViewPager pager;

    ScrollSettleRunnable(ScanViewPager scanviewpager) {
        pager = scanviewpager;
    }

    @Override
    public void run() {
        // Sets scroll state 0 first, then refreshes the pager's pages.
        pager.setScrollState(0);
        pager.updatePages();
    }
}
