package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;

/**
 * This passes a cancel to the builder's cancel listener. Nothing happens when none is set.
 */
class CancelHandler implements DialogInterface.OnCancelListener {

    private final PDFDialogBuilder builder;

    CancelHandler(PDFDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is read at cancel time, so one set after this handler was made still
        // applies.
        if (builder.cancelListener != null) {
            builder.cancelListener.onCancel(dialog);
        }
    }
}
