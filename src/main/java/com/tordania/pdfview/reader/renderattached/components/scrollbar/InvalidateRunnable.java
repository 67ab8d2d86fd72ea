/*
 * Callback that asks the scrollbar to redraw through postInvalidate, which may be called from any
 * thread.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

class InvalidateRunnable implements Runnable {
    final CusScrollBar scrollBar;

    InvalidateRunnable(CusScrollBar cusScrollBar) {
        this.scrollBar = cusScrollBar;
    }

    @Override
    public void run() {
        this.scrollBar.postInvalidate();
    }
}
