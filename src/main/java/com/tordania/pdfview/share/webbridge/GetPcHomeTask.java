/*
 * A Runnable that passes its key to getPcHome on the bridge's listener, and does nothing if no
 * listener is set when it runs.
 */
package com.tordania.pdfview.share.webbridge;

class GetPcHomeTask implements Runnable {
    final WebBridge bridge;
    final String key;

    GetPcHomeTask(WebBridge bridge, String key) {
        this.bridge = bridge;
        this.key = key;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.getPcHome(this.key);
        }

    }
}
