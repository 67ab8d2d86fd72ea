package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.share.util.TaskExecutor;

class ReceiveCleanupTask implements Runnable {
    final WifiReceiveActivity activity;

    ReceiveCleanupTask(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The scan timeout is removed before the address check starts, so it cannot report a
        // failed connection once the network is joined.
        TaskExecutor.getInstance().removeCallback(this.activity.scanTimeoutTask);
        this.activity.checkConnectedWifiAddress();
        // Set last, so the flag is only true once the address check has started.
        this.activity.wifiJoined = true;
    }
}
