/*
 * A Runnable that calls goToLoginAndCallBack2 on whatever listener the bridge holds when the task
 * runs, and skips the call if there is none.
 */
package com.tordania.pdfview.share.webbridge;

class GoToLoginAndCallBackTask implements Runnable {
    final WebBridge bridge;

    GoToLoginAndCallBackTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.goToLoginAndCallBack2();
        }

    }
}
