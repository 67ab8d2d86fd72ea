package com.tordania.pdfview.share.ui.activity;

/**
 * Lets finishWithAnimation(true), which closes the sheet at once, be posted to run later.
 */
class RefreshTask implements Runnable {

    private final BaseShareActionActivity activity;

    RefreshTask(final BaseShareActionActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.finishWithAnimation(true);
    }
}
