/*
 * Posted to the UI thread by ReceiveSessionListener.onStart; it builds the list adapter from the
 * announced files and then releases readyLatch so that waiting item lookups can continue.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import java.util.List;

class FileListUpdateTask implements Runnable {
    final ReceiveSessionListener listener;
    final List files;

    FileListUpdateTask(ReceiveSessionListener listener, List files) {
        this.listener = listener;
        this.files = files;
    }

    @Override
    public void run() {
        listener.activity.initAdapter(files);
        // Counting down only after initAdapter means any waiter resumes with adapter already set.
        listener.activity.readyLatch.countDown();
    }
}
