package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import core.sdk.api.error.CloudResult;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

import editors.ads.crypto.Logger;

class OneDriveDeleteCallback extends AsyncLoadTask<Void> {
    final OneDriveViewModel viewModel;

    final String itemId;

    final String itemName;

    OneDriveDeleteCallback(OneDriveViewModel oneDriveViewModel, Context context, String str, String str2) {
        super(context);
        viewModel = oneDriveViewModel;
        itemId = str;
        itemName = str2;
    }

    @Override
    public void onSuccess(Void param) {
        OneDriveViewModel.access$6600(viewModel, itemId, itemName);
    }

    @Override
    public void onFailure(CloudResult error) {
        Logger.log("OneDriveViewModel", "deleted file fail:" + error.getMessage());
    }
}
