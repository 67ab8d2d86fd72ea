package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.tordania.pdfview.share.clouddocument.cloudservice.UploadRecord;

/**
 * Reports an upload of a file of known length to the service callback: progress in percent of
 * the bytes sent, then success or failure, all under the upload's notification id.
 */
public class WpsUploadCallback implements S3UploadCallback {

    private final long fileLength;
    private final UploadCallback serviceCallback;
    /**
     * This empty record stays until onUploadStart replaces it. Events before the start go out
     * under its notification id.
     */
    private UploadRecord record = new UploadRecord();

    public WpsUploadCallback(long fileLength, UploadCallback serviceCallback) {
        this.fileLength = fileLength;
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void onUploadStart(UploadRecord record) {
        this.record = record;
    }

    @Override
    public void onProgress(long bytesRead) {
        // bytesRead is taken as the bytes sent so far. The result is capped at 100, and a length
        // of 0 or less counts as done. For example, 3 MB of 12 MB gives 25.
        int progress = fileLength > 0 ? (int) Math.min(100, bytesRead * 100 / fileLength) : 100;
        serviceCallback.onUploadProgress(record, record.notificationId, progress);
    }

    @Override
    public void onSuccess() {
        serviceCallback.onUploadSuccess(record, record.notificationId);
    }

    @Override
    public void onFailure() {
        serviceCallback.onUploadFailure(record, record.notificationId);
    }
}
