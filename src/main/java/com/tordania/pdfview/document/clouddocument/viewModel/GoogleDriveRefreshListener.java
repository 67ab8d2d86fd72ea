/*
 * Pull-to-refresh handler that reloads the Google Drive folder on top of the view model's
 * pathStack, read with peek, without changing the stack.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.support.v4.widget.SwipeRefreshLayout;

class GoogleDriveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoogleDriveViewModel viewModel;

    GoogleDriveRefreshListener(GoogleDriveViewModel googleDriveViewModel) {
        viewModel = googleDriveViewModel;
    }

    @Override
    public void onRefresh() {
        viewModel.loadFiles(viewModel.pathStack.peek());
    }
}
