/*
 * Cancel-button handler for CloudUploadDialog's confirmation. It reports onCancel(null) when a
 * callback is set, then always dismisses the dialog.
 */
package com.tordania.pdfview.document.clouddocument.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CloudUploadDialog owner;
    final CloudUploadDialog.UploadResultCallback callback;

    CancelClickListener(CloudUploadDialog owner, CloudUploadDialog.UploadResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            // The from string is not kept here, so cancel always reports null.
            callback.onCancel(null);
        }
        dialog.dismiss();
    }
}
