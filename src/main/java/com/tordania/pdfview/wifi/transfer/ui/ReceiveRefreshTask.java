/*
 * Runnable that forwards to the receive activity's refreshOnUiThread, so that call can be posted
 * or scheduled as a task.
 */
package com.tordania.pdfview.wifi.transfer.ui;

class ReceiveRefreshTask implements Runnable {
    final WifiReceiveActivity activity;

    ReceiveRefreshTask(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshOnUiThread();
    }
}
