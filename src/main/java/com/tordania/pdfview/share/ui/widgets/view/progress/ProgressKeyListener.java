/*
 * Turns a back-key press on the progress dialog into a call to its CancelListener, followed by
 * dismissal.
 */
package com.tordania.pdfview.share.ui.widgets.view.progress;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressKeyListener implements DialogInterface.OnKeyListener {
    final PDFCircleProgress progress;

    ProgressKeyListener(PDFCircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's down event is handled; with no listener registered nothing happens
        // here. Returning false leaves the event unconsumed, so the dialog's own back handling
        // still runs and follows its cancelable flag.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            if (progress.cancelListener != null) {
                progress.cancelListener.onCancel();
                progress.dismiss();
            }
        }
        return false;
    }
}
