/*
 * A Runnable that calls requestSession2 on the bridge's listener if a listener is present when the
 * task runs.
 */
package com.tordania.pdfview.share.webbridge;

class RequestSessionTask implements Runnable {
    final WebBridge bridge;

    RequestSessionTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.requestSession2();
        }

    }
}
