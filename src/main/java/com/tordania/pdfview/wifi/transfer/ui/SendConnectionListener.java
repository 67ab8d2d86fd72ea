/*
 * Connection callback for the send activity that switches to the send fragment on connect. It
 * passes both events on to the activity's sendListener, which may be null.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.wifi.transfer.ConnectCallback;

class SendConnectionListener implements ConnectCallback {
    final WifiSendActivity activity;

    SendConnectionListener(WifiSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        if (this.activity.sendListener != null) {
            this.activity.sendListener.onError(ex);
        }
    }

    @Override
    public void onConnected() {
        // runOnUiThread runs the fragment change at once when already on the UI thread and queues
        // it otherwise.
        this.activity.runOnUiThread(new SendConnectedUpdateTask(this));
        if (this.activity.sendListener != null) {
            this.activity.sendListener.onConnected();
        }
    }
}
