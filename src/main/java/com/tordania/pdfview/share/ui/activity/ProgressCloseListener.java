/*
 * Cancel listener for the circular progress view that finishes the owning activity when the user
 * cancels.
 */
package com.tordania.pdfview.share.ui.activity;

import com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleProgress;

class ProgressCloseListener implements PDFCircleProgress.CancelListener {

    private final BaseActivity activity;

    ProgressCloseListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel() {
        activity.finish();
    }
}
