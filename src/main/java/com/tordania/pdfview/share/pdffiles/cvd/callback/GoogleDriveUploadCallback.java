package com.tordania.pdfview.share.pdffiles.cvd.callback;

/** The same reporting for an upload to Google Drive. */
public class GoogleDriveUploadCallback extends WpsUploadCallback implements DriveUploadCallback {

    /**
     * fileLength is the total in bytes. At zero or less, every progress report is 100.
     */
    public GoogleDriveUploadCallback(long fileLength, UploadCallback serviceCallback) {
        super(fileLength, serviceCallback);
    }
}
