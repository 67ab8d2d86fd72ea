package com.tordania.pdfview.picture.convert;

class ScanErrorRunnable implements Runnable {
    final Exception exception;
    final ScanTask task;

    ScanErrorRunnable(ScanTask scanTask, Exception exception) {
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
