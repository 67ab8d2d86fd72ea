/*
 * Receives the result of loading a OneDrive folder, and both outcomes clear the loading flag
 * first. Success stores the item as selectedItem, which OneDriveRefreshListener passes to
 * loadChildren, and hands a non-null item to the listener's onChildrenLoaded. Failure logs the
 * client error.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.Item;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

import editors.ads.crypto.Logger;

/**
 * Nhận thông tin folder OneDrive và trạng thái lỗi khi load child items.
 */
class OneDriveFolderCallback extends AsyncLoadTask<Item> {
    final OneDriveViewModel viewModel;

    OneDriveFolderCallback(OneDriveViewModel oneDriveViewModel, Context context) {
        super(context);
        viewModel = oneDriveViewModel;
    }

    @Override
    public void success(Item oneDriveItem) {
        viewModel.loading.set(false);
        // Stored even when null, so a later refresh passes null to loadChildren.
        viewModel.selectedItem = oneDriveItem;
        if (oneDriveItem != null) {
            viewModel.listener.onChildrenLoaded(oneDriveItem);
        }
    }

    @Override
    public void failure(ClientException cloudResult) {
        viewModel.loading.set(false);
        Logger.logError("OneDriveViewModel", "OneDrive:" + cloudResult.getMessage());
    }
}
