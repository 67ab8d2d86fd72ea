/*
 * A Runnable that keeps a name and value pair and passes both to openDefinedInterface on the
 * bridge's listener. The listener is read when the task runs, not when the task is built.
 */
package com.tordania.pdfview.share.webbridge;

class OpenDefinedInterfaceTask implements Runnable {
    final WebBridge bridge;
    final String name;
    final String value;

    OpenDefinedInterfaceTask(WebBridge bridge, String name, String value) {
        this.bridge = bridge;
        this.name = name;
        this.value = value;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.openDefinedInterface(this.name, this.value);
        }

    }
}
