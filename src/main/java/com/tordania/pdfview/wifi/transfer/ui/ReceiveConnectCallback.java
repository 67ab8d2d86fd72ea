/*
 * Passes the receive session's connection outcome to the activity: an error leads to a summary of
 * what has arrived, and a successful connection attaches the progress listener.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.wifi.transfer.ConnectCallback;

class ReceiveConnectCallback implements ConnectCallback {
    final WifiReceiveActivity activity;

    ReceiveConnectCallback(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        activity.updateTransferStatus();
    }

    @Override
    public void onConnected() {
        activity.startTransfer();
    }
}
