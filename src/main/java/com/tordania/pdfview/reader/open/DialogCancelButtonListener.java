/*
 * Negative-button listener of the password dialog that forwards the click to the callback's
 * onCancel, which in PasswordCallbackImpl dismisses the dialog and finishes the activity; with a
 * null callback the click does nothing.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;

class DialogCancelButtonListener implements DialogInterface.OnClickListener {
    final PasswordDialogHelper owner;
    final PasswordDialogHelper.PasswordCallback callback;

    DialogCancelButtonListener(PasswordDialogHelper helper, PasswordDialogHelper.PasswordCallback callback) {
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
