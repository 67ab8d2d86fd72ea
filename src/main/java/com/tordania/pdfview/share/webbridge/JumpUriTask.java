/*
 * A Runnable that captures a URI and two extra strings when it is created. When it runs, it passes
 * all three unchanged, in the same order, to jumpUri, provided the bridge has a listener at that
 * moment.
 */
package com.tordania.pdfview.share.webbridge;

class JumpUriTask implements Runnable {
    final WebBridge bridge;
    final String uri;
    final String extra1;
    final String extra2;

    JumpUriTask(WebBridge bridge, String uri, String extra1, String extra2) {
        this.bridge = bridge;
        this.uri = uri;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.jumpUri(this.uri, this.extra1, this.extra2);
        }

    }
}
