/*
 * Runs CropPresenter.processInBackground on the executor thread, then posts HideProgressRunnable
 * through TaskExecutor's handler; failures are caught inside, so the hide is still posted.
 */
package com.tordania.pdfview.picture.convert;

import com.tordania.pdfview.share.util.TaskExecutor;

class ProcessImageRunnable implements Runnable {
    final CropPresenter presenter;

    ProcessImageRunnable(CropPresenter cropPresenter) {
        presenter = cropPresenter;
    }

    @Override
    public void run() {
        presenter.processInBackground();
        TaskExecutor.getInstance().getHandler().post(new HideProgressRunnable(this));
    }
}
