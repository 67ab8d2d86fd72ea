/*
 * Runnable that asks its owner to refresh, and does nothing while the owner's scroller is null.
 */
package com.tordania.pdfview.reader.reader.gesture;

class RefreshTask implements Runnable {

    final FlingGestureBase owner;

    RefreshTask(final FlingGestureBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.scroller != null) {
            this.owner.refresh();
        }
    }
}
