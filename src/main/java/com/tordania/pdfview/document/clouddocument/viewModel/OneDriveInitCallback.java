package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import core.sdk.api.model.OneDriveItem;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

/**
 * Tải dữ liệu gốc OneDrive khi tác vụ thành công.
 */
class OneDriveInitCallback extends AsyncLoadTask<Void> {
    final OneDriveViewModel viewModel;

    OneDriveInitCallback(OneDriveViewModel oneDriveViewModel, Context context) {
        super(context);
        viewModel = oneDriveViewModel;
    }

    @Override
    public void onSuccess(Void param) {
        viewModel.loadChildren((OneDriveItem) null);
    }
}
