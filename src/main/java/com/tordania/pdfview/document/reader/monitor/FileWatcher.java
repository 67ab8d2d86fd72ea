/*
 * Lifecycle contract for a watcher that can be started, stopped and restarted.
 */
package com.tordania.pdfview.document.reader.monitor;

public interface FileWatcher {
    void start();
    void stop();
    void restart();
}
