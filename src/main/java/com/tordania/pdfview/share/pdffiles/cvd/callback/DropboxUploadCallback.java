package com.tordania.pdfview.share.pdffiles.cvd.callback;

/** The same reporting for an upload to Dropbox. */
public class DropboxUploadCallback extends WpsUploadCallback implements BoxUploadCallback {

    /**
     * fileLength is the total in bytes. At zero or less, every progress report is 100.
     */
    public DropboxUploadCallback(long fileLength, UploadCallback serviceCallback) {
        super(fileLength, serviceCallback);
    }
}
