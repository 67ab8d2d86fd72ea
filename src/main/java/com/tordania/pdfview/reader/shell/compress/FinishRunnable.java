/*
 * Closes the share dialog activity; it is posted with a short delay after the dialog hands off to
 * another screen.
 */
package com.tordania.pdfview.reader.shell.compress;

class FinishRunnable implements Runnable {
    final ShareDialogActivity activity;

    FinishRunnable(ShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
