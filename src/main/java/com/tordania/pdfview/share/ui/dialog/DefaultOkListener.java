package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;

/**
 * The OK button added to an input dialog that was given no button: it closes the dialog.
 */
class DefaultOkListener extends InputDialog {

    private final PDFDialogBuilder builder;

    DefaultOkListener(PDFDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onInputClick(DialogInterface dialog, int which, @NonNull TextInputLayout textInputLayout, @Nullable CharSequence textInput) {
        // The input is ignored, and the button only closes the dialog. Closing is left to the
        // listener, so without this call the dialog stays open.
        dialog.dismiss();
    }
}
