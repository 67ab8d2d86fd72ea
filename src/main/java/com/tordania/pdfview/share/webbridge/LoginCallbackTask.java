/*
 * A Runnable that calls loginCallback on the bridge's listener, and skips the call when the
 * listener is null.
 */
package com.tordania.pdfview.share.webbridge;

class LoginCallbackTask implements Runnable {
    final WebBridge bridge;

    LoginCallbackTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.loginCallback();
        }

    }
}
