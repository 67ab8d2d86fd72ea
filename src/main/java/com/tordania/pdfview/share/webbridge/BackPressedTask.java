/*
 * A Runnable that forwards a back-press flag to the bridge's listener, which it reads when the
 * task runs. Any exception the listener throws is printed and swallowed instead of escaping run().
 */
package com.tordania.pdfview.share.webbridge;

class BackPressedTask implements Runnable {
    final WebBridge bridge;
    final boolean pressed;

    BackPressedTask(WebBridge bridge, boolean pressed) {
        this.bridge = bridge;
        this.pressed = pressed;
    }

    public void run() {
        try {
            if (bridge.listener != null) {
                bridge.listener.onBackPressed2(this.pressed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
