/*
 * A Runnable that calls goToLogin2 on the bridge's listener if one is set when the task runs.
 */
package com.tordania.pdfview.share.webbridge;

class GoToLoginTask implements Runnable {
    final WebBridge bridge;

    GoToLoginTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.goToLogin2();
        }

    }
}
