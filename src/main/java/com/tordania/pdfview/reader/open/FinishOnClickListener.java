/*
 * Button listener for the no-space error dialog that makes the handler broadcast the file path and
 * finish the activity.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final DocumentOpenHandler owner;

    FinishOnClickListener(DocumentOpenHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.notifyAndFinish();
    }
}
