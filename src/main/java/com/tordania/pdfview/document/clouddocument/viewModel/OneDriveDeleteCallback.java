/*
 * Handles the result of an async task on a OneDrive item. On success it calls
 * OneDriveViewModel.uploadFile with the stored item id and name; on a ClientException it only logs
 * the message.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import com.onedrive.sdk.core.ClientException;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

import editors.ads.crypto.Logger;

class OneDriveDeleteCallback extends AsyncLoadTask<Void> {
    final OneDriveViewModel viewModel;

    final String itemId;

    final String itemName;

    OneDriveDeleteCallback(OneDriveViewModel oneDriveViewModel, Context context, String itemId, String itemName) {
        super(context);
        viewModel = oneDriveViewModel;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public void success(Void param) {
        // The upload starts only after this task succeeds, so a failed task never reaches
        // uploadFile.
        OneDriveViewModel.uploadFile(viewModel, itemId, itemName);
    }

    @Override
    public void failure(ClientException error) {
        Logger.log("OneDriveViewModel", "deleted file fail:" + error.getMessage());
    }
}
