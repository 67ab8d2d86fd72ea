/*
 * Dismisses only the clicked dialog interface and leaves the stored edit dialog open. The button
 * index is ignored.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AnnotationInfoEditDialog dialog;

    DismissClickListener(AnnotationInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
