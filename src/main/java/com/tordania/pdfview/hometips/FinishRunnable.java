/*
 * Finishes the given TipsActivity; it is passed to the tip view's hide call.
 */
package com.tordania.pdfview.hometips;

class FinishRunnable implements Runnable {
    final TipsActivity activity;

    FinishRunnable(TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
