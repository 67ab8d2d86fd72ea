package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.Item;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadRecord;

/**
 * Turns the OneDrive SDK's progress and result into the upload service's events, under the
 * upload's notification id.
 */
public class OneDriveUploadCallbackAdapter implements OneDriveUploadCallback {

    private final UploadCallback serviceCallback;
    /**
     * This empty record stays until onUploadStart replaces it. Events before the start go out
     * under its notification id.
     */
    private UploadRecord record = new UploadRecord();

    public OneDriveUploadCallbackAdapter(UploadCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void onUploadStart(UploadRecord record) {
        this.record = record;
    }

    @Override
    public void progress(long current, long max) {
        // The percent is capped at 100, and a max of 0 or less counts as done. For example, 512 of
        // 2048 gives 25.
        int progress = max > 0 ? (int) Math.min(100, current * 100 / max) : 100;
        serviceCallback.onUploadProgress(record, record.notificationId, progress);
    }

    @Override
    public void success(Item item) {
        serviceCallback.onUploadSuccess(record, record.notificationId);
    }

    @Override
    public void failure(ClientException ex) {
        serviceCallback.onUploadFailure(record, record.notificationId);
    }
}
