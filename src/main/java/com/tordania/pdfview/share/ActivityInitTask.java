/*
 * Runnable that reruns DensityUtils.init for its activity; init posts it after 200 ms to retry.
 */
package com.tordania.pdfview.share;

import android.app.Activity;

final class ActivityInitTask implements Runnable {

    final Activity activity;

    ActivityInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DensityUtils.init(activity);
    }
}
