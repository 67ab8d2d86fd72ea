/*
 * Dialog-button handler that declines a pending save: it closes the dialog and clears the view
 * model's saving flag, so no save goes ahead.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.DialogInterface;

class SaveAsCancelListener implements android.content.DialogInterface.OnClickListener {
    final SaveAsFragment fragment;

    SaveAsCancelListener(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.viewModel.setSaving(false);
    }
}
