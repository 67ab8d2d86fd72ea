/*
 * Dialog-button handler that accepts a pending save: it starts the view model's check-and-save
 * with the stored name, shows the progress dialog and closes this dialog.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.DialogInterface;

class SaveAsConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SaveAsFragment fragment;

    SaveAsConfirmListener(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pendingFileName holds the item id that SaveAsDuplicateCheckCallable wrote, or "" when it
        // found none.
        fragment.viewModel.checkAndSave(fragment.pendingFileName);
        fragment.showSaveDialog();
        dialog.dismiss();
    }
}
