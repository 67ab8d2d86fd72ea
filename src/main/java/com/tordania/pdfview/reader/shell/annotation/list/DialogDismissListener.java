/*
 * Forwards every dismissal of the detail dialog, whatever its cause, to
 * AnnotationItemVM.onDismissed.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.DialogInterface;

/**
 * Dialog 关闭回调
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final AnnotationItemVM owner;

    DialogDismissListener(AnnotationItemVM owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.onDismissed();
    }
}
