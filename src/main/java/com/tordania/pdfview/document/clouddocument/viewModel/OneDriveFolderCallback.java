package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import core.sdk.api.error.CloudResult;
import core.sdk.api.model.OneDriveItem;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

import editors.ads.crypto.Logger;

/**
 * Nhận thông tin folder OneDrive và trạng thái lỗi khi load child items.
 */
class OneDriveFolderCallback extends AsyncLoadTask<OneDriveItem> {
    final OneDriveViewModel viewModel;

    OneDriveFolderCallback(OneDriveViewModel oneDriveViewModel, Context context) {
        super(context);
        viewModel = oneDriveViewModel;
    }

    @Override
    public void onSuccess(OneDriveItem oneDriveItem) {
        viewModel.isLoading.set(false);
        viewModel.selectedItem = oneDriveItem;
        if (oneDriveItem != null) {
            viewModel.listener.onItemLoaded(oneDriveItem);
        }
    }

    @Override
    public void onFailure(CloudResult cloudResult) {
        viewModel.isLoading.set(false);
        Logger.logError("OneDriveViewModel", "OneDrive:" + cloudResult.getMessage());
    }
}
