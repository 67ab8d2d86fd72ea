/*
 * Confirm-button handler that passes the from string stored at construction to onConfirm when a
 * callback is set. Unlike the cancel handler, it does not dismiss the dialog itself.
 */
package com.tordania.pdfview.document.clouddocument.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CloudUploadDialog owner;
    final CloudUploadDialog.UploadResultCallback callback;
    final String text;

    ConfirmClickListener(CloudUploadDialog owner, CloudUploadDialog.UploadResultCallback callback, String txt) {
        this.owner = owner;
        this.callback = callback;
        this.text = txt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onConfirm(text);
        }
    }
}
