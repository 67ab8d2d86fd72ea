/*
 * Makes a single getCurrentAccount call off the main thread through the given client. On a
 * DbxException the result is null and the exception is kept. onPostExecute, on the main thread,
 * calls onError whenever an exception was kept.
 */
package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

/**
 * Fetches the current Dropbox account in the background and passes it or the exception to the
 * callback.
 */
public class FolderListTask extends AsyncTask<Void, Void, FullAccount> {
    /**
     * Written in doInBackground and read only in onPostExecute, after the background work has
     * finished.
     */
    private Exception exception;
    private final DbxClientV2 apiClient;
    private final FolderListListener callback;

    public interface FolderListListener {
        void onSuccess(FullAccount accountInfo);

        void onError(Exception exception);
    }

    public FolderListTask(DbxClientV2 apiClient, FolderListListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(FullAccount accountInfo) {
        super.onPostExecute(accountInfo);
        if (this.exception != null) {
            callback.onError(this.exception);
        } else {
            callback.onSuccess(accountInfo);
        }
    }

    @Override
    protected FullAccount doInBackground(Void... voids) {
        try {
            return this.apiClient.users().getCurrentAccount();
        } catch (DbxException e) {
            this.exception = e;
            return null;
        }
    }
}
