/*
 * Runnable that, when run, asks the receive activity to show its connection-failed dialog.
 */
package com.tordania.pdfview.wifi.transfer.ui;

class ReceiveInitTask implements Runnable {
    final WifiReceiveActivity activity;

    ReceiveInitTask(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showConnectFailedDialog();
    }
}
