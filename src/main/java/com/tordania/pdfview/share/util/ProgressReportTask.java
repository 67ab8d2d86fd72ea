/*
 * Posted after an array read; it reports the stream's total as it stands when the task runs,
 * without changing it.
 */
package com.tordania.pdfview.share.util;

class ProgressReportTask implements Runnable {
    final ProgressInputStream stream;

    ProgressReportTask(ProgressInputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        this.stream.listener.onProgress(this.stream.bytesRead);
    }
}
