/*
 * Closes the clicked dialog interface and the edit dialog, then reports the close with
 * notifyClosed(true), whereas the confirm path passes false.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener {
    final AnnotationInfoEditDialog dialog;

    SaveClickListener(AnnotationInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialog.dismiss();
        dialog.notifyClosed(true);
    }
}
