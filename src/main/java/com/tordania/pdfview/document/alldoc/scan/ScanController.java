/*
 * Keeps a local document listener refreshed while the file scan engine runs. Each completion
 * callback restarts the scan. If no scan is running afterwards, the listener is refreshed once.
 * Otherwise a ScanTick is posted on a private HandlerThread, and it re-posts itself every 200 ms
 * while scanning continues. dispose stops the thread and drops the handler and the runnable, which
 * ends the ticks.
 */
package com.tordania.pdfview.document.alldoc.scan;

import android.os.Handler;
import android.os.HandlerThread;

import com.tordania.pdfview.document.discovery.LocalDocumentListener;
import com.tordania.pdfview.document.scan.FileScanEngine;
import com.tordania.pdfview.document.scan.ScanListener;

public class ScanController implements ScanListener {
    LocalDocumentListener listener;
    Handler handler;
    Runnable scanRunnable;
    private HandlerThread scanThread;

    public ScanController(LocalDocumentListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispose() {
        if(scanThread != null) {
            scanThread.quit();
        }
        // Nulling handler and scanRunnable also makes a tick that is already running skip its
        // re-post, since ScanTick checks both.
        if(handler != null) {
            if(scanRunnable != null) {
                handler.removeCallbacks(scanRunnable);
                scanRunnable = null;
            }
            handler = null;
        }
    }


    private void scheduleScan() {
        // A quit thread is not alive, so a fresh thread is started after dispose, and the handler
        // that dispose nulled is rebuilt on the new looper.
        if(scanThread == null || !scanThread.isAlive()) {
            scanThread = new HandlerThread("AllDocScanLooper");
            scanThread.start();
        }
        if (handler == null) {
            handler = new Handler(scanThread.getLooper());
        }
        if(scanRunnable == null) {
            scanRunnable = new ScanTick(this);
        }
        if (handler != null) {
            // The first tick waits 500 ms when the engine reports that a reload is needed, and 200
            // ms otherwise.
            long delay = FileScanEngine.getInstance().isNeedReload() ? 500L : 200L;
            handler.postDelayed(scanRunnable, delay);
        }
    }

    @Override
    public void onComplete() {
        FileScanEngine.getInstance().startScan();
        // isScanning is read after startScan, so when no scan is running at that point, the
        // listener gets a single refresh and no tick is scheduled.
        if (!FileScanEngine.getInstance().isScanning()) {
            if (listener != null) {
                listener.notifyRefresh();
            }
        } else {
            scheduleScan();
        }
    }
}
