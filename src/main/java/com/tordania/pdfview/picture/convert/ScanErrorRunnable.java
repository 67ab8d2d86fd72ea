/*
 * Posted to the main handler when ScanTask fails, it passes the caught throwable to the task's
 * callback and does nothing if there is none.
 */
package com.tordania.pdfview.picture.convert;

class ScanErrorRunnable implements Runnable {
    final Throwable exception;
    final ScanTask task;

    ScanErrorRunnable(ScanTask scanTask, Throwable exception) {
        task = scanTask;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(exception);
        }
    }
}
