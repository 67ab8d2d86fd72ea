package com.tordania.pdfview.picture.widgets;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

class SessionStateCallback extends CameraCaptureSession.StateCallback {

    final CameraWidget controller;

    SessionStateCallback(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The camera is already closed
        if (null == controller.cameraDevice) {
            // Returning here leaves the session unused and the preview unstarted.
            return;
        }

        // When the session is ready, we start displaying the preview.
        controller.captureSession = session;
        // Auto focus should be continuous for camera preview.
        controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        // Finally, we start displaying the camera preview.
        controller.previewRequest = controller.previewRequestBuilder.build();
        controller.startRepeatingRequest(controller.previewRequest);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
