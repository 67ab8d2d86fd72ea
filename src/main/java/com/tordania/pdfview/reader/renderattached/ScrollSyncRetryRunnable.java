/*
 * Deferred task that syncs the attached view's scroll to the page the shared reader state reports
 * as current when it runs.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.state.ReaderState;

class ScrollSyncRetryRunnable implements Runnable {
    final AttachedViewBase attachedView;

    ScrollSyncRetryRunnable(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void run() {
        this.attachedView.syncScroll(ReaderState.getInstance().getCurrentPage());
    }
}
