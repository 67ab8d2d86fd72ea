/*
 * TipsActivity posts this as its delayed task; when run, it asks the activity to dismiss the tip.
 */
package com.tordania.pdfview.hometips;

class  AttachDismissRunnable implements Runnable{
    final TipsActivity activity;
    AttachDismissRunnable(TipsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.attachDismissListener();
    }
}
