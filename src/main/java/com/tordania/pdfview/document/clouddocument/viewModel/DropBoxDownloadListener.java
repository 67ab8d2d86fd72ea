/*
 * Receives progress, error and completion events from a FileDownloadTask and reflects them in the
 * Dropbox view model's progress dialog. Progress updates the size label and the bar. An error
 * dismisses the dialog, logs an analytics event, shows a toast unless the user cancelled, and
 * deletes the partly written file. Completion dismisses the dialog, logs the elapsed seconds and
 * the size, and opens the file.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.clouddocument.task.FileDownloadTask;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

/**
 * Cập nhật UI progress trong quá trình tải DropBox và xử lý lỗi/hoàn thành.
 */
class DropBoxDownloadListener implements FileDownloadTask.DownloadListener {
    final DropBoxViewModel viewModel;

    DropBoxDownloadListener(DropBoxViewModel dropBoxViewModel) {
        viewModel = dropBoxViewModel;
    }

    @Override
    public void onProgress(long loaded) {
        // Guards the division below, so with fileSize 0 no progress is shown. Example: loaded 250
        // and fileSize 1000 give 100*250/1000 = 25 percent.
        if (viewModel.fileSize != 0) {
            int i = (int) ((100 * loaded) / viewModel.fileSize);
            // The label text is posted through TaskExecutor, while the bar is set directly on the
            // calling thread.
            TaskExecutor.getInstance().post(() -> ((TextView) viewModel.progressDialog.findViewById(R.id.loading_size)).setText(loaded + " KB/" + viewModel.fileSize + "KB"));
            ((ProgressBar) viewModel.progressDialog.findViewById(R.id.progress)).setProgress(i);
        }
    }

    @Override
    public void onError(Exception e) {
        viewModel.progressDialog.dismiss();
        EventLogger.logEvent("cloud", "download_error", viewModel.activity.getString(R.string.als_wps_cloud_drop_box));
        if (!viewModel.cancelled) {
            ToastUtil.showLong(viewModel.activity, viewModel.activity.getResources().getString(R.string.public_download_fail));
        }
        // fileName serves as a directory here; the partial file is the download item's name inside
        // it, removed only if it exists.
        File file = new File(viewModel.fileName);
        File partialFile = new File(file, viewModel.downloadItem.getName());
        if (partialFile.exists()) {
            partialFile.delete();
        }
    }

    @Override
    public void onComplete(File file) {
        viewModel.progressDialog.dismiss();
        // A null file only closes the dialog; nothing is logged or opened.
        if (file != null) {
            // Elapsed time is whole seconds since startTime, joined to the size with a semicolon,
            // for example 12;2048.
            EventLogger.logEvent("cloud", "download_time", ((System.currentTimeMillis() - viewModel.startTime) / 1000) + ";" + viewModel.fileSize);
            viewModel.openFile(file.getAbsolutePath());
        }
    }
}
