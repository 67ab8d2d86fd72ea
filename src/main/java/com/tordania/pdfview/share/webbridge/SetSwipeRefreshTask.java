/*
 * A Runnable that passes its captured enabled flag to setSwipeRefreshEnabled on the bridge's
 * listener. Any exception the listener throws is printed and swallowed rather than escaping run().
 */
package com.tordania.pdfview.share.webbridge;

class SetSwipeRefreshTask implements Runnable {
    final WebBridge bridge;
    final boolean enabled;

    SetSwipeRefreshTask(WebBridge bridge, boolean enabled) {
        this.bridge = bridge;
        this.enabled = enabled;
    }

    public void run() {
        try {
            if (bridge.listener != null) {
                bridge.listener.setSwipeRefreshEnabled(this.enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
