/*
 * Carries a Google Drive download's outcome back to its DownloadDialog. Success hands the temp
 * file and target folder to downloadGoogleComplete. Failure logs an error event and the exception,
 * then lets downloadError delete the temp file and finish. onNext does nothing.
 */
package com.tordania.pdfview.document.clouddocument.download;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.analytics.EventLogger;

import editors.ads.crypto.Logger;

import java.io.File;

class DownloadGoogleCallback {
    final DownloadDialog dialog;
    final File tempFile;
    final String localPath;

    DownloadGoogleCallback(DownloadDialog dialog, File file, String path) {
        this.dialog = dialog;
        this.tempFile = file;
        this.localPath = path;
    }

    public void onDownloadComplete() {
        dialog.downloadGoogleComplete(tempFile, localPath);
    }

    public void onError(Exception e) {
        EventLogger.logEvent("cloud", "download_error", dialog.getString(R.string.als_wps_cloud_google_drive));
        Logger.log(DownloadDialog.TAG, "downLoadGoogleDrive() 下载失败 e=" + e);
        dialog.downloadError(tempFile);
    }

    public void onNext(com.google.api.client.googleapis.media.MediaHttpDownloader result) {

    }

}
