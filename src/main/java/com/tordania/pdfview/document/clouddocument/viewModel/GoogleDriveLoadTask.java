package com.tordania.pdfview.document.clouddocument.viewModel;

import android.os.Handler;
import android.os.Looper;

import com.google.api.services.drive.model.FileList;
import com.tordania.pdfview.document.clouddocument.signin.ExecutorHolder;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;

/**
 * Lists the Drive folder on top of the view model's path stack on the Drive worker thread, then
 * hands the list to the view model on the main thread; a failure is logged through the view model.
 */
class GoogleDriveLoadTask {

    GoogleDriveLoadTask(final GoogleDriveViewModel viewModel) {
        // The folder id is read on the calling thread before the work is queued, so later pushes
        // to the stack do not change which folder is listed.
        final String folderId = viewModel.pathStack.peek();
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.getExecutor().execute(() -> {
            try {
                // Only direct children of the folder that are not in the trash, and only the named
                // fields are fetched.
                final FileList fileList = GoogleAuthManager.getInstance().getDrive().files().list()
                        .setQ("'" + folderId + "' in parents and trashed = false")
                        .setFields("files(id,name,mimeType,size,modifiedTime)")
                        .execute();
                main.post(() -> viewModel.onFileListLoaded(fileList));
            } catch (Exception e) {
                // The loading flag is cleared on failure as well, not only on success.
                main.post(() -> {
                    viewModel.loading.set(false);
                    GoogleDriveViewModel.logError(e);
                });
            }
        });
    }
}
