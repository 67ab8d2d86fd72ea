/*
 * Upload-dialog callback for the WPS cloud view model. Confirming starts the upload of the stored
 * file id with the dialog's from value, and cancelling does nothing.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;

/**
 * Xử lý khi người dùng xác nhận/hủy ở dialog cloud WPS.
 */
class WPSCloudFileCallback implements CloudUploadDialog.UploadResultCallback {
    final WPSCloudViewModel viewModel;

    final String fileId;

    WPSCloudFileCallback(WPSCloudViewModel wPSCloudViewModel, String fileId) {
        viewModel = wPSCloudViewModel;
        this.fileId = fileId;
    }

    @Override
    public void onConfirm(String from) {
        viewModel.startUpload(fileId, from);
    }

    @Override
    public void onCancel(String from) {
    }
}
