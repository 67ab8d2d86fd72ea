/*
 * Chooses the detector implementation: HiaiDetector when isHiaiAvailable approves on the
 * application context, otherwise ScannerDetector. It logs the choice and keeps the created
 * detector in a field.
 */
package com.tordania.pdfview.picture.detect;

import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.Logger;

/**
 * 创建 人工智能检测器
 */
public class DetectorFactory implements DetectorProvider {
    public static final String TAG = "a";

    private Detector detector = null;

    public Detector createDetector() {
        boolean spportHiai = HiaiDetector.isHiaiAvailable(BaseApplication.getInstance());
        if (spportHiai) {
            detector = new HiaiDetector();
        } else {
            detector = new ScannerDetector();
        }
        Logger.log(TAG, "support HIAI: " + spportHiai);
        return detector;
    }
}
