/*
 * A Runnable that calls hideTitlebar on the bridge's listener, with the null check made when the
 * task runs rather than when it is created.
 */
package com.tordania.pdfview.share.webbridge;

class HideTitlebarTask implements Runnable {
    final WebBridge bridge;

    HideTitlebarTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.hideTitlebar();
        }

    }
}
