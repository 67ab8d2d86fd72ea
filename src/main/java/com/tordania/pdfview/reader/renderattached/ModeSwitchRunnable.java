/*
 * Deferred task that checks the shared reader state when it runs. If the toolbar is shown, the
 * attached view's controls move to the edges; otherwise they slide out.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.state.ReaderState;

class ModeSwitchRunnable implements Runnable {
    final AttachedViewBase attachedView;

    ModeSwitchRunnable(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void run() {
        if (ReaderState.getInstance().isToolbarShown()) {
            this.attachedView.moveViewsToEdges();
        } else {
            this.attachedView.slideOutViews();
        }
    }
}
