/*
 * Click handler for the cancel control of the Dropbox download dialog. It marks the download as
 * cancelled, shows the download-failed toast and dismisses the progress dialog.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.util.ToastUtil;

/**
 * Hủy quá trình tải DropBox khi người dùng nhấn hủy.
 */
class DropBoxDownloadCancelListener extends SafeClickListener {
    final DropBoxViewModel viewModel;

    DropBoxDownloadCancelListener(DropBoxViewModel dropBoxViewModel) {
        viewModel = dropBoxViewModel;
    }

    @Override
    protected void onViewClick(View view) {
        // Set so that DropBoxDownloadListener.onError sees it and skips showing a second failure
        // toast.
        viewModel.cancelled = true;
        ToastUtil.showLong(viewModel.getContext(), viewModel.getContext().getResources().getString(R.string.public_download_fail));
        viewModel.progressDialog.dismiss();
    }
}
