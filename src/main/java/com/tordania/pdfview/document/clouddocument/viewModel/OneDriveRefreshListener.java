/*
 * Pull-to-refresh handler that reloads the children of the view model's selectedItem, the item
 * last stored by OneDriveFolderCallback.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh dữ liệu OneDrive khi người dùng pull-to-refresh.
 */
class OneDriveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OneDriveViewModel viewModel;

    OneDriveRefreshListener(OneDriveViewModel oneDriveViewModel) {
        viewModel = oneDriveViewModel;
    }

    @Override
    public void onRefresh() {
        viewModel.loadChildren(viewModel.selectedItem);
    }
}
