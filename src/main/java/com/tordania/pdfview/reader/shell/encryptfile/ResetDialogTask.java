/*
 * Lifts the dialog lock after a password clear, re-enables the switch, releases progress and
 * dismisses the dialog.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

class ResetDialogTask implements Runnable {
    final ClearPasswordTask task;

    ResetDialogTask(ClearPasswordTask clearPasswordTask) {
        this.task = clearPasswordTask;
    }

    @Override
    public void run() {
        // Must come before dismiss, which returns early while the flag is set.
        this.task.listener.dialog.dismissBlocked = false;
        this.task.listener.dialog.setConfirmEnabled(true);
        ProgressDialogHelper.releaseProgress();
        this.task.listener.dialog.dismiss();
    }
}
