/*
 * Routes the edit view model's confirm, reset and back actions to the owning dialog. Back shows
 * the exit prompt and returns true, so the press is consumed.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

class AnnotationEditCallback implements AnnotationInfoEditVM.Callback {
    final AnnotationInfoEditDialog dialog;

    AnnotationEditCallback(AnnotationInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Without an editListener the dialog stays open, but notifyClosed(false) still runs below.
        if (dialog.editListener != null) {
            dialog.editListener.onEdit(dialog.editType, dialog.viewModel.description.get());
            dialog.dismiss();
        }

        dialog.notifyClosed(false);
    }

    @Override
    public void onReset() {
        dialog.showResetDialog();
    }

    @Override
    public boolean onBackPressed() {
        dialog.showExitDialog();
        return true;
    }
}
