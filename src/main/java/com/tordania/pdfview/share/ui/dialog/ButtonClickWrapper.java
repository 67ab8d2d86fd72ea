package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Replaces the dialog's own button handling, which dismisses on every click: the stored listener
 * runs and the dialog stays open until the listener closes it.
 */
class ButtonClickWrapper implements View.OnClickListener {

    private final PDFDialogBuilder builder;
    private final DialogInterface.OnClickListener listener;
    private final DialogInterface dialog;
    private final int which;

    ButtonClickWrapper(PDFDialogBuilder builder, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        this.builder = builder;
        this.listener = listener;
        this.dialog = dialog;
        // which is the button constant passed on to the listener.
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // Nothing is dismissed here. The dialog stays open until the listener calls dismiss
        // itself.
        listener.onClick(dialog, which);
    }
}
