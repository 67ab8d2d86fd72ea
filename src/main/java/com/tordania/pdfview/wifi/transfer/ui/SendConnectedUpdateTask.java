/*
 * Runnable that the connection listener posts to the UI thread to switch the send activity to its
 * send fragment.
 */
package com.tordania.pdfview.wifi.transfer.ui;

class SendConnectedUpdateTask implements Runnable {
    final SendConnectionListener connection;

    SendConnectedUpdateTask(SendConnectionListener connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.activity.showSendFragment();
    }
}
