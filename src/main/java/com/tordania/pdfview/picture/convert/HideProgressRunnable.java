/*
 * Hides the crop screen's loading indicator; ProcessImageRunnable posts it after background
 * processing returns.
 */
package com.tordania.pdfview.picture.convert;

class HideProgressRunnable implements Runnable {
    final ProcessImageRunnable processImageRunnable;

    HideProgressRunnable(ProcessImageRunnable runnable) {
        processImageRunnable = runnable;
    }

    @Override
    public void run() {
        processImageRunnable.presenter.activity.showLoading(false);
    }
}
