/*
 * Lists the Dropbox folder at the first path passed to execute, on a background thread. On a
 * DbxException the exception is stored and the result left null. onPostExecute, on the main
 * thread, then calls onError if an exception was stored, otherwise onSuccess with the listing.
 */
package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;

public class FileInfoTask extends AsyncTask<String, Void, ListFolderResult> {
    private Exception exception;
    private final DbxClientV2 apiClient;
    private final FileInfoListener callback;

    public interface FileInfoListener {
        void onSuccess(ListFolderResult fileItem);

        void onError(Exception exception);
    }

    public FileInfoTask(DbxClientV2 apiClient, FileInfoListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(ListFolderResult fileItem) {
        super.onPostExecute(fileItem);
        if (this.exception != null) {
            callback.onError(this.exception);
        } else {
            callback.onSuccess(fileItem);
        }
    }

    @Override
    protected ListFolderResult doInBackground(String... paths) {
        try {
            // Only paths[0] is listed; any further paths are ignored.
            return this.apiClient.files().listFolder(paths[0]);
        } catch (DbxException e) {
            this.exception = e;
            return null;
        }
    }
}
