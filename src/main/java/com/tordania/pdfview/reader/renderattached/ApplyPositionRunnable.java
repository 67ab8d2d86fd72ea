/*
 * Deferred task that reapplies the attached view's position for the page that the shared reader
 * state reports as current when the task runs.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.state.ReaderState;

class ApplyPositionRunnable implements Runnable {
    final AttachedViewBase attachedView;

    ApplyPositionRunnable(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void run() {
        this.attachedView.applyPosition(ReaderState.getInstance().getCurrentPage());
    }
}
