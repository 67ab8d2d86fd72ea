/*
 * Camera2 capture callback that forwards both partial and final capture results to
 * CameraWidget.processCaptureResult, so the widget sees metadata as it arrives and again when the
 * capture completes.
 */
package com.tordania.pdfview.picture.widgets;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

class CaptureCallbackImpl extends CameraCaptureSession.CaptureCallback {

    final CameraWidget controller;

    CaptureCallbackImpl(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                                    CaptureResult partialResult) {
        // Partial results may carry only some of the keys that the completed result has.
        controller.processCaptureResult(partialResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        controller.processCaptureResult(result);
    }
}
