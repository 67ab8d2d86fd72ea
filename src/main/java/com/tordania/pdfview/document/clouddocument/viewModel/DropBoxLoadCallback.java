/*
 * Listener for a Dropbox folder listing. On success it hands the listing's entries to the view
 * model's updateFileList. On failure it clears the loading flag and logs the exception under
 * DropBoxViewModel.TAG.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import com.dropbox.core.v2.files.ListFolderResult;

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
    public void onSuccess(ListFolderResult cloudFileItem) {
        viewModel.updateFileList(cloudFileItem.getEntries());
    }

    @Override
    public void onError(Exception e) {
        viewModel.loading.set(false);
        Logger.logError(DropBoxViewModel.TAG, " loadData()> onError()  e= " + e);
    }
}
