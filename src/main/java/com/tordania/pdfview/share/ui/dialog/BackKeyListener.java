package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Sends the back key to the extra listener of setExtraClickListener, under which 4.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    private final PDFDialogBuilder builder;
    private final DialogInterface.OnClickListener listener;

    BackKeyListener(PDFDialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release fires, so one press calls the listener once. Returning true keeps
        // the dialog's own back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onClick(dialog, 4);
            return true;
        }
        return false;
    }
}
