/*
 * A Runnable that calls goToLoginAndCallBackUserInfo2 on the bridge's listener as it stands at run
 * time; a null listener makes it a no-op.
 */
package com.tordania.pdfview.share.webbridge;

class GoToLoginAndCallBackUserInfoTask implements Runnable {
    final WebBridge bridge;

    GoToLoginAndCallBackUserInfoTask(WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.goToLoginAndCallBackUserInfo2();
        }

    }
}
