/*
 * Posted by ProgressInputStream.read(); when it runs, it adds one to the stream's total and
 * reports the new value, even for an end-of-stream read.
 */
package com.tordania.pdfview.share.util;

class ProgressIncrementTask implements Runnable {
    final ProgressInputStream stream;

    ProgressIncrementTask(ProgressInputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        this.stream.listener.onProgress(++this.stream.bytesRead);
    }
}
