/*
 * Runnable that restarts the monitor; start itself stops any running observers first.
 */
package com.tordania.pdfview.document.reader.monitor;

class RefreshTask implements Runnable {
    final FileRadarMonitor owner;

    RefreshTask(FileRadarMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
