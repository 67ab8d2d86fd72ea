package com.zalderio.zxing;

class InitCameraRunnable implements Runnable {

    final CaptureActivityBase activity;

    InitCameraRunnable(CaptureActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the UI thread after surfaceCreated has returned.
        activity.initCamera(activity.surfaceView.getHolder());
    }
}
