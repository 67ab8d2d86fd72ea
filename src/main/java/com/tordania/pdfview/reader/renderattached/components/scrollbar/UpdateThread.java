/*
 * Thread that flushes PageSizeCache's pending page heights once, and runs its callbacks only if a
 * height changed.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

class UpdateThread extends Thread {
    final PageSizeCache owner;

    UpdateThread(PageSizeCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.flushPending()) {
            this.owner.notifyCallbacks();
        }
    }
}
