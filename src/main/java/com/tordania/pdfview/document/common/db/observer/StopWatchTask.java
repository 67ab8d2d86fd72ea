/*
 * Runnable that acts only when the observer holds a non-negative watchDescriptor. It unregisters
 * the observer from observerThread and resets the descriptor to -1, so StartWatchTask will
 * register it again. It then quits and clears the observer's handler thread and handler.
 */
package com.tordania.pdfview.document.common.db.observer;

class StopWatchTask implements Runnable {
    final FileObserver fileObserver;

    StopWatchTask(FileObserver observer) {
        this.fileObserver = observer;
    }

    @Override
    public void run() {
        if (this.fileObserver.watchDescriptor.intValue() >= 0) {
            FileObserver.observerThread.stopWatching(this.fileObserver.watchDescriptor.intValue(), this.fileObserver);
            this.fileObserver.watchDescriptor = -1;
            this.fileObserver.handler = null;
            this.fileObserver.handlerThread.quit();
            this.fileObserver.handlerThread = null;
        }
    }
}
