/*
 * When it runs, reads the current page from the shared reader state and syncs the attached view's
 * scroll to that page.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.state.ReaderState;

class ScrollSyncRunnable implements Runnable {
    final AttachedViewBase attachedView;

    ScrollSyncRunnable(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void run() {
        this.attachedView.syncScroll(ReaderState.getInstance().getCurrentPage());
    }
}
