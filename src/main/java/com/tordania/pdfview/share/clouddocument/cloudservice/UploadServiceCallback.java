/*
 * Routes upload outcomes back to the owning UploadService. Success deletes the saved copy, failure
 * renames it, and both also update the notification and show a short toast; progress only updates
 * the notification.
 */
package com.tordania.pdfview.share.clouddocument.cloudservice;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.pdffiles.cvd.callback.UploadCallback;
import com.tordania.pdfview.share.util.ToastUtil;

class UploadServiceCallback implements UploadCallback {

    /**
     * All file and notification work goes through this service, so its saveAs and pdfFileName
     * fields apply.
     */
    final UploadService service;

    UploadServiceCallback(UploadService service) {
        this.service = service;
    }

    @Override
    public void onUploadSuccess(UploadRecord result, int notificationId) {
        // The file work uses filePath, while the notification shows fileName.
        service.deleteLocalFile(result.filePath);
        service.notifyUploadSuccess(result.fileName, notificationId);
        /**
         *弹窗显示消息
         */
        ToastUtil.showShort(service.getApplicationContext(),
                service.getString(R.string.public_auth_upload_wps_cloud_file_success));

    }

    @Override
    public void onUploadFailure(UploadRecord result, int notificationId) {
        // Renaming happens before the failure notice, so the local copy is kept under a .pdf name.
        service.renameToPdf(result.filePath);
        service.notifyUploadFailure(result.fileName, notificationId);
        /**
         *弹窗显示消息
         */
        ToastUtil.showShort(service.getApplicationContext(),
                service.getString(R.string.public_auth_upload_wps_cloud_file_fail));
    }

    @Override
    public void onUploadProgress(UploadRecord result, int notificationId, int progress) {
        service.notifyUploadProgress(progress, notificationId);
    }
}
