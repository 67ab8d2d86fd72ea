/*
 * Runs whenever the annotation edit dialog closes, whether the input was confirmed or cancelled,
 * and asks the shared AnnotationController to restore its state.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit;

import android.content.DialogInterface;

import com.tordania.pdfview.reader.shell.annotation.AnnotationController;

class EditDismissListener implements DialogInterface.OnDismissListener {
    final InkTool owner;

    EditDismissListener(InkTool inkTool) {
        owner = inkTool;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnnotationController.getInstance().requestRestore();
    }
}
