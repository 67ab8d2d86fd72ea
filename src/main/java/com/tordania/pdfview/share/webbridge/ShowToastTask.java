/*
 * A Runnable that hands its captured message to showToast on the bridge's listener, and does
 * nothing if no listener is set.
 */
package com.tordania.pdfview.share.webbridge;

class ShowToastTask implements Runnable {
    final WebBridge bridge;
    final String message;

    ShowToastTask(WebBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.showToast(this.message);
        }

    }
}
