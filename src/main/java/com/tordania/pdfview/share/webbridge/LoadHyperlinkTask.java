/*
 * A Runnable that holds a URL and a title and hands them, in that order, to loadHyperlink2 on the
 * bridge's listener when it runs, if a listener exists.
 */
package com.tordania.pdfview.share.webbridge;

class LoadHyperlinkTask implements Runnable {
    final WebBridge bridge;
    final String url;
    final String title;

    LoadHyperlinkTask(WebBridge bridge, String url, String title) {
        this.bridge = bridge;
        this.url = url;
        this.title = title;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.loadHyperlink2(this.url, this.title);
        }

    }
}
