/*
 * A Runnable that passes a name and value to startNewActivity2 on the bridge's listener, which it
 * reads at run time. Exceptions the listener throws are printed and swallowed instead of escaping
 * run().
 */
package com.tordania.pdfview.share.webbridge;

class StartNewActivityTask implements Runnable {
    final WebBridge bridge;
    final String name;
    final String value;

    StartNewActivityTask(WebBridge bridge, String name, String value) {
        this.bridge = bridge;
        this.name = name;
        this.value = value;
    }

    public void run() {
        try {
            if (bridge.listener != null) {
                bridge.listener.startNewActivity2(this.name, this.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
