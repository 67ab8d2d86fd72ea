/*
 * A Runnable that calls requestSessionUserInfo2 on the bridge's current listener; if no listener
 * is set, running it has no effect.
 */
package com.tordania.pdfview.share.webbridge;

class RequestSessionUserInfoTask implements Runnable {
    final WebBridge bridge;

    RequestSessionUserInfoTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.requestSessionUserInfo2();
        }

    }
}
