/*
 * Runnable that registers a FileObserver with the shared observerThread, using its path and mask,
 * and only when its stored watchDescriptor is negative. After a run that stores a non-negative
 * descriptor, a later run does nothing.
 */
package com.tordania.pdfview.document.common.db.observer;

class StartWatchTask implements Runnable {
    final FileObserver fileObserver;

    StartWatchTask(FileObserver observer) {
        this.fileObserver = observer;
    }

    @Override
    public void run() {
        if (this.fileObserver.watchDescriptor.intValue() < 0) {
            this.fileObserver.watchDescriptor = FileObserver.observerThread.startWatching(this.fileObserver.path, this.fileObserver.path, this.fileObserver.mask, this.fileObserver);
        }
    }
}
