package com.tordania.pdfview.document.clouddocument.viewModel;

import com.tordania.pdfview.document.clouddocument.uploadAws.CloudFileItem;

import com.tordania.pdfview.document.clouddocument.task.FileInfoTask;

import editors.ads.crypto.Logger;

/**
 * Nhận kết quả load data DropBox và cập nhật danh sách.
 */
class DropBoxLoadCallback implements FileInfoTask.FileInfoListener {
    final DropBoxViewModel viewModel;

    DropBoxLoadCallback(DropBoxViewModel dropBoxViewModel) {
        viewModel = dropBoxViewModel;
    }

    @Override
    public void onSuccess(CloudFileItem cloudFileItem) {
        viewModel.updateFileList(cloudFileItem.getEntries());
    }

    @Override
    public void onError(Exception e) {
        viewModel.isLoading.set(false);
        Logger.logError(DropBoxViewModel.TAG, " loadData()> onError()  e= " + e);
    }
}
