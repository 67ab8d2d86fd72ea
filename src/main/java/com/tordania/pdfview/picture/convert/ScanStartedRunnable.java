/*
 * Posted to the main handler by scanAsync before the ScanTask is queued, it calls onStarted on the
 * callback if one was given.
 */
package com.tordania.pdfview.picture.convert;

class ScanStartedRunnable implements Runnable {
    final ScanProcessor.ScanCallback callback;
    final ScanProcessor processor;

    ScanStartedRunnable(ScanProcessor scanProcessor, ScanProcessor.ScanCallback scanCallback) {
        processor = scanProcessor;
        callback = scanCallback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onStarted();
        }
    }
}
