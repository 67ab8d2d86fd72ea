package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;

/**
 * Passes the dismissal on to the listener stored by setOnDismissListener, then releases the input
 * views of the builder.
 */
class DismissHandler implements DialogInterface.OnDismissListener {

    private final PDFDialogBuilder builder;

    DismissHandler(PDFDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs first, while the input views still exist.
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss(dialog);
        }
        // The builder's input views are released only after the caller's listener has run.
        builder.release();
    }
}
