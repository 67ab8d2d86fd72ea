/*
 * Closes only the clicked dialog interface. The edit dialog stays open, and the stored field is
 * not used.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final AnnotationInfoEditDialog dialog;

    CloseClickListener(AnnotationInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
