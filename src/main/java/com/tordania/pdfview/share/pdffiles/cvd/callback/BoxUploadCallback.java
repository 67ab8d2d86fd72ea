package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.tordania.pdfview.share.util.ProgressInputStream;

/** Upload to Dropbox: bytes sent, then success or failure. */
public interface BoxUploadCallback extends UploadCallback, ProgressInputStream.ProgressListener {
    /**
     * This ends the upload. Progress comes earlier through onProgress.
     */
    void onSuccess();

    void onFailure();
}
