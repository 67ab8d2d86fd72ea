/*
 * Posted to the UI thread by SaveController.beginSaveOnUi when a save begins; it only calls
 * ProgressDialogHelper.scheduleDismiss.
 */
package com.tordania.pdfview.reader.save;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

class ClearTempTask implements Runnable {
    final SaveController owner;

    ClearTempTask(SaveController saveController) {
        this.owner = saveController;
    }

    @Override
    public void run() {
        ProgressDialogHelper.scheduleDismiss();
    }
}
