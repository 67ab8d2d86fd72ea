package com.tordania.pdfview.document.clouddocument.viewModel;

import core.pdffiles.ads.storage.files.CloudFileItem;

import com.tordania.pdfview.document.clouddocument.task.FileInfoTask;

import editors.ads.common.util.Logger;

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
