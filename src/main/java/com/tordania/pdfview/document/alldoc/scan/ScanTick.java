/*
 * Refreshes the controller's listener, then re-posts itself after 200 ms while the engine is
 * scanning and the controller still holds a handler and this runnable.
 */
package com.tordania.pdfview.document.alldoc.scan;

import com.tordania.pdfview.document.scan.FileScanEngine;

class ScanTick implements Runnable {
    final ScanController owner;

    ScanTick(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.notifyRefresh();
        }
        if (FileScanEngine.getInstance().isScanning() && owner.handler != null && owner.scanRunnable != null) {
            owner.handler.postDelayed(owner.scanRunnable, 200L);
        }
    }
}
