package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import c.pdffiles.ads.e.a_2;
import c.pdffiles.ads.e.j.c_2;
import c.pdffiles.ads.h;

/**
 * Runs apiClient.b().a() in the background and passes its c_2 result or its exception to the
 * callback.
 */
public class FolderListTask extends AsyncTask<Void, Void, c_2> {
    private Exception exception;
    private final a_2 apiClient;
    private final FolderListListener callback;

    public interface FolderListListener {
        void onSuccess(c_2 accountInfo);

        void onError(Exception exception);
    }

    public FolderListTask(a_2 apiClient, FolderListListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(c_2 accountInfo) {
        super.onPostExecute(accountInfo);
        if (this.exception != null) {
            callback.onError(this.exception);
        } else {
            callback.onSuccess(accountInfo);
        }
    }

    @Override
    protected c_2 doInBackground(Void... voids) {
        try {
            // On failure, null is returned and exception is set, so onPostExecute calls onError
            // instead of onSuccess.
            return this.apiClient.b().a();
        } catch (h e) {
            this.exception = e;
            return null;
        }
    }
}
