/*
 * Writes the edited info back into the target annotation through AnnotationUtil. It then closes
 * both the clicked dialog interface and the edit dialog.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.DialogInterface;

import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;

class ApplyClickListener implements DialogInterface.OnClickListener {
    final AnnotationInfoEditDialog dialog;

    ApplyClickListener(AnnotationInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnnotationUtil.fillAnnotationFromInfo(dialog.target.getAnnotation(), dialog.target.getInfo());
        dialogInterface.dismiss();
        dialog.dismiss();
    }
}
