/*
 * Posted to the main handler after ScanTask saves, it hands the scanned bean to the callback, if
 * there is one.
 */
package com.tordania.pdfview.picture.convert;

class ScanSuccessRunnable implements Runnable {
    final ScanTask task;

    ScanSuccessRunnable(ScanTask scanTask) {
        task = scanTask;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.bean);
        }
    }
}
