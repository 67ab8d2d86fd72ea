package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.tordania.pdfview.share.util.ProgressInputStream;

/** Upload to the app's own cloud (S3 storage): bytes sent, then success or failure. */
public interface S3UploadCallback extends UploadCallback, ProgressInputStream.ProgressListener {
    /**
     * WpsUploadCallback implements these, and the Dropbox and Drive callbacks inherit them.
     */
    void onSuccess();

    void onFailure();
}
