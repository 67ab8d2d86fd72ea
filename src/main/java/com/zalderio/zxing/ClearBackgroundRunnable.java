package com.zalderio.zxing;

class ClearBackgroundRunnable implements Runnable {

    final CaptureActivityBase activity;

    ClearBackgroundRunnable(CaptureActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resource id 0 removes the background so the camera preview becomes visible.
        activity.surfaceView.setBackgroundResource(0);
    }
}
