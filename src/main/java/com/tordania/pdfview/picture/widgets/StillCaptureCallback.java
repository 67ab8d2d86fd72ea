/*
 * Still-capture callback that calls CameraWidget.unlockFocus once the capture completes; progress
 * and failure events keep the Camera2 defaults, which do nothing.
 */
package com.tordania.pdfview.picture.widgets;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

class StillCaptureCallback extends CameraCaptureSession.CaptureCallback {

    final CameraWidget controller;

    StillCaptureCallback(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        controller.unlockFocus();
    }
}
