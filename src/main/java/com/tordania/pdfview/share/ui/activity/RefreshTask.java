package com.tordania.pdfview.share.ui.activity;

/**
 * Lets refresh(true) be posted to run later.
 */
class RefreshTask implements Runnable {

    private final BaseShareActionActivity activity;

    RefreshTask(final BaseShareActionActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.refresh(true);
    }
}
