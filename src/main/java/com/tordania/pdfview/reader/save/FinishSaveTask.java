/*
 * Posted by SaveController.finishSave once the last save listener is removed; it releases the
 * progress dialog and finishes the reader.
 */
package com.tordania.pdfview.reader.save;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

class FinishSaveTask implements Runnable {
    final SaveController owner;

    FinishSaveTask(SaveController saveController) {
        this.owner = saveController;
    }

    @Override
    public void run() {
        // Both steps are skipped when the owner has no reader.
        if (owner.reader == null) {
            return;
        }

        ProgressDialogHelper.releaseProgress();
        owner.reader.finishReader();
    }
}
