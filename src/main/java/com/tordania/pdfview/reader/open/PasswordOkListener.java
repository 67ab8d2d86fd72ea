/*
 * OK-button handler of the password dialog that hands the typed text to the callback as a String,
 * which in PasswordCallbackImpl starts a new open attempt.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;

import com.tordania.pdfview.share.ui.dialog.InputDialog;

class PasswordOkListener extends InputDialog {
    final PasswordDialogHelper owner;
    final PasswordDialogHelper.PasswordCallback callback;

    PasswordOkListener(PasswordDialogHelper helper, PasswordDialogHelper.PasswordCallback callback) {
        this.owner = helper;
        this.callback = callback;
    }

    @Override
    public void onInputClick(DialogInterface dialog, int which, TextInputLayout textInput,
                             CharSequence text) {
        // A null callback ignores the click; empty input is passed on as an empty string,
        // unchecked.
        if (this.callback != null) {
            this.callback.onPasswordEntered(text.toString());
        }
    }
}
