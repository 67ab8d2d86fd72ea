/*
 * Connection callback that HiaiDetector hands to VisionBase.init. It sets the detector's connected
 * flag to true on success and false on failure, which decides whether detectCorners and transform
 * run.
 */
package com.tordania.pdfview.picture.detect;

import vision.pdf.viewer.ads.VisionCallback;

import editors.ads.crypto.Logger;

/**
 * 检测服务 链接回调
 */
class ServiceCallback implements VisionCallback {
    final HiaiDetector detector;

    ServiceCallback(HiaiDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onSuccess() {
        Logger.log(HiaiDetector.TAG, "onServiceConnect");
        detector.connected = true;
    }

    @Override
    public void onFailure() {
        Logger.log(HiaiDetector.TAG, "onServiceDisconnect");
        detector.connected = false;
    }
}
