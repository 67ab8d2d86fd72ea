/*
 * Forwards a confirmed upload dialog to DropBoxViewModel.uploadFile with the file id captured at
 * construction and the dialog's from value; cancelling does nothing.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;

/**
 * Chuyển xác nhận từ dialog sang DropBoxViewModel.
 */
class DropBoxFileCallback implements CloudUploadDialog.UploadResultCallback {
    final DropBoxViewModel viewModel;

    final String fileId;

    DropBoxFileCallback(DropBoxViewModel dropBoxViewModel, String fileId) {
        viewModel = dropBoxViewModel;
        this.fileId = fileId;
    }

    @Override
    public void onConfirm(String from) {
        DropBoxViewModel.uploadFile(viewModel, fileId, from);
    }

    @Override
    public void onCancel(String from) {

    }
}
