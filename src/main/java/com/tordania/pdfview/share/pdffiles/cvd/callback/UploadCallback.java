package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.tordania.pdfview.share.clouddocument.cloudservice.UploadRecord;

/**
 * Events of one upload. The uploaders call onUploadStart; the per-service callbacks report the
 * rest to the upload service's callback.
 */
public interface UploadCallback {

    /**
     * Every event does nothing by default, so an implementation overrides only the events it
     * handles.
     */
    default void onUploadStart(UploadRecord record) {
    }

    default void onUploadSuccess(UploadRecord record, int notificationId) {
    }

    default void onUploadFailure(UploadRecord record, int notificationId) {
    }

    default void onUploadProgress(UploadRecord record, int notificationId, int progress) {
    }
}
