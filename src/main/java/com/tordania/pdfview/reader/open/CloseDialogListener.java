/*
 * Button listener for the format-error dialog that makes the handler broadcast the file path, if
 * any, and finish the activity.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final DocumentOpenHandler owner;

    CloseDialogListener(DocumentOpenHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.notifyAndFinish();
    }
}
