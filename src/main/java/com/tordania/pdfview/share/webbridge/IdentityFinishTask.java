/*
 * A Runnable that calls identityFinish2 on the bridge's listener, or does nothing when no listener
 * is set.
 */
package com.tordania.pdfview.share.webbridge;

class IdentityFinishTask implements Runnable {
    final WebBridge bridge;

    IdentityFinishTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.identityFinish2();
        }

    }
}
