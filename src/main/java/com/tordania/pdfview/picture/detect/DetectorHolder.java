/*
 * Process-wide holder that lazily creates a detector through DetectorFactory and runs its init at
 * most once. Its release frees the detector, so the next getDetector builds a fresh one.
 */
package com.tordania.pdfview.picture.detect;

/**
 * 创建 人工智能检测器
 */
public class DetectorHolder {
    public Detector detector;

    private boolean initialized;

    private static DetectorHolder instance;

    public static DetectorHolder getInstance() {
        if (instance == null) {
            instance = new DetectorHolder();
        }
        return instance;
    }

    public void release() {
        // Resets initialized only when a detector existed, so the following ensureInitialized
        // creates and inits a new detector.
        if (detector != null) {
            detector.release();
            detector = null;
            initialized = false;
        }
    }

    public Detector getDetector() {
        if (detector == null) {
            detector = new DetectorFactory().createDetector();
        }
        return detector;
    }

    /**
     * Runs init once for the current detector, including one first made by getDetector.
     */
    public void ensureInitialized() {
        if (!initialized) {
            getDetector().init();
            initialized = true;
        }
    }
}
