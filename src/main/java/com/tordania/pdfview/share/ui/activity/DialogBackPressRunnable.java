/*
 * When it runs, reaches the activity through the cancel callback's click-listener holder and
 * triggers that activity's back-press handling.
 */
package com.tordania.pdfview.share.ui.activity;

class DialogBackPressRunnable implements Runnable {

    private final ShareSuccessCallback holder;

    DialogBackPressRunnable(final ShareSuccessCallback holder) {
        this.holder = holder;
    }

    @Override public void run() {
        holder.holder.activity.onBackPressed();
    }
}
