/*
 * Pull-to-refresh handler that reloads the Dropbox listing by calling initAndLoadData with the
 * view model's current dropBoxPath, so the same folder is fetched again.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Làm mới dữ liệu Dropbox khi người dùng pull-to-refresh.
 */
class DropBoxRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DropBoxViewModel viewModel;

    DropBoxRefreshListener(DropBoxViewModel dropBoxViewModel) {
        viewModel = dropBoxViewModel;
    }

    @Override
    public void onRefresh() {
        viewModel.initAndLoadData(viewModel.dropBoxPath);
    }
}
