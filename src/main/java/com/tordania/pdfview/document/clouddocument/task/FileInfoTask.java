package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import c.pdffiles.ads.e.a_2;
import c.pdffiles.ads.e.f.v;
import c.pdffiles.ads.h;

/**
 * Looks up a single path through apiClient and hands back the result, or the exception, on the UI
 * thread.
 */
public class FileInfoTask extends AsyncTask<String, Void, v> {
    private Exception exception;
    private final a_2 apiClient;
    private final FileInfoListener callback;

    public interface FileInfoListener {
        void onSuccess(v fileItem);

        void onError(Exception exception);
    }

    public FileInfoTask(a_2 apiClient, FileInfoListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(v fileItem) {
        super.onPostExecute(fileItem);
        if (this.exception != null) {
            callback.onError(this.exception);
        } else {
            callback.onSuccess(fileItem);
        }
    }

    @Override
    protected v doInBackground(String... paths) {
        try {
            // Only the first path is used.
            return this.apiClient.a().b(paths[0]);
        } catch (h e) {
            this.exception = e;
            return null;
        }
    }
}
