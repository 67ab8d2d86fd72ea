/*
 * Extra-click listener of the password dialog, set through setExtraClickListener; like the
 * negative button, it calls the callback's onCancel and does nothing when the callback is null.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PasswordDialogHelper owner;
    final PasswordDialogHelper.PasswordCallback callback;

    DialogCancelListener(PasswordDialogHelper helper, PasswordDialogHelper.PasswordCallback callback) {
        this.owner = helper;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
