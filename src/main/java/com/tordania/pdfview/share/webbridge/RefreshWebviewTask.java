/*
 * A Runnable that forwards its captured URL to refreshWebviewByUrl on the bridge's listener, and
 * does nothing when there is no listener.
 */
package com.tordania.pdfview.share.webbridge;

class RefreshWebviewTask implements Runnable {
    final WebBridge bridge;
    final String url;

    RefreshWebviewTask(WebBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.refreshWebviewByUrl(this.url);
        }

    }
}
