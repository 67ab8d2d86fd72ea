/*
 * Reacts to the outcome of the camera and vibrate permission request: a grant runs resetState so
 * camera setup proceeds, while denial or cancellation finishes the scanning activity.
 */
package com.zalderio.zxing;

import com.tordania.pdfview.share.permission.PermissionCallback;

class CameraPermissionCallback extends PermissionCallback {

    final CaptureActivityBase activity;

    CameraPermissionCallback(CaptureActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.resetState();
    }

    @Override
    public void onDenied() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
