/*
 * Leaves fast scrolling: clears the scrollbar's flag, tells the render view the fast bar is
 * hidden, and re-enables the plain vertical bar. The thumb object itself is kept.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

class HideFastScrollRunnable implements Runnable {
    final CusScrollBar scrollBar;

    HideFastScrollRunnable(CusScrollBar cusScrollBar) {
        this.scrollBar = cusScrollBar;
    }

    @Override
    public void run() {
        this.scrollBar.fastScrolling = false;
        this.scrollBar.renderView.setFastScrollBarShowing(false);
        this.scrollBar.setVerticalScrollBarEnabled(true);
    }
}
