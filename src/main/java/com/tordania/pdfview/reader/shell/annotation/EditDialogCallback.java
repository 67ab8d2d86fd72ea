/*
 * Routes the edit dialog's result for one bean: action 1 adds a note with the entered text, action
 * 2 updates the existing note, and any other action is ignored.
 */
package com.tordania.pdfview.reader.shell.annotation;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditDialog;
import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;

final class EditDialogCallback implements AnnotationInfoEditDialog.OnEditListener {
    final AnnotationBean dialogBean;

    EditDialogCallback(AnnotationBean bean) {
        this.dialogBean = bean;
    }

    @Override
    public void onEdit(int action, String text) {
        if (action == 1) {
            AnnotationUtil.addNote(this.dialogBean, text);
        } else if (action == 2) {
            AnnotationUtil.updateNote(this.dialogBean, text);
        }
    }
}
