package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.share.util.TaskExecutor;

class ReceiveCleanupTask implements Runnable {
    final WifiReceiveActivity activity;

    ReceiveCleanupTask(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pending task is removed before the error is handled, so it cannot fire after the
        // connection is treated as failed.
        TaskExecutor.getInstance().removeTask(this.activity.pendingTask);
        this.activity.handleConnectivityError();
        // Set last, so the flag is only true once error handling has run.
        this.activity.disconnected = true;
    }
}
