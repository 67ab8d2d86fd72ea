package com.tordania.pdfview.document.scan;

import editors.ads.crypto.Logger;

import java.util.HashSet;

/**
 * Process-wide scanner that runs the document scan on a background thread.
 * <p>
 * When the settings cache is missing or out of date a full {@link ScanLoader#rescan()} runs; otherwise the incremental {@link ScanLoader#refreshDirs} only restats the cached directories. The results are saved afterwards.
 */
public class FileScanEngine {
    private static FileScanEngine instance;

    private ScanLoader loader;
    /**
     * Set by each startScan: true means a full rescan was chosen.
     */
    private boolean needReload;
    private boolean scanning = false;
    private boolean stopped = false;
    private Thread scanThread;

    private FileScanEngine() {
        loader = new ScanLoader();
    }

    public static FileScanEngine getInstance() {
        if (instance == null) {
            synchronized (FileScanEngine.class) {
                if (instance == null) {
                    instance = new FileScanEngine();
                }
            }
        }

        return instance;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isNeedReload() {
        return needReload;
    }




    /**
     * A call made while a scan is running returns at once without starting another.
     */
    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        // The cache is restored on the calling thread before the worker starts, so the rescan or
        // refresh decision is fixed before any walking.
        needReload = loader.restoreCache();
        Logger.logDebug("DataCenterLoader", "[Browser] FileScanEngine mIsNeedReload: " + needReload);
        scanThread = new Thread(() -> {
            if (loader != null) {
                if (needReload) {
                    loader.rescan();
                } else {
                    loader.refreshDirs();
                }
                loader.saveSettings();
            }
            // Cleared only after saveSettings, so isScanning stays true until the results are
            // persisted.
            scanning = false;
        });
        scanThread.start();
    }



    /**
     * Paths of one format category, or of every category except fragments at {@code 0}.
     */
    public HashSet<String> getPathsByType(int type) {
        if (loader != null) {
            return loader.getPathsByType(type);
        }
        return null;
    }

}
