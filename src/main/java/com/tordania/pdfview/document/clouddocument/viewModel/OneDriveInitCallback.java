/*
 * Once its async task succeeds, starts the first OneDrive listing by calling loadChildren with
 * null; the cast fixes the argument's static type as Item.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.content.Context;

import com.onedrive.sdk.extensions.Item;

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
    public void success(Void param) {
        viewModel.loadChildren((Item) null);
    }
}
