package com.tordania.pdfview.share.pdffiles.cvd;

import com.google.api.services.drive.Drive;
import com.tordania.pdfview.share.pdffiles.cvd.callback.DriveUploadCallback;

import java.io.File;

/**
 * Runs uploadFile with the stored name and callback; the Drive service passed in is not kept.
 */
public class DriveUploadTask implements Runnable {
    private File file;
    private String remoteFolder;
    private DriveUploadCallback callback;
    private String fileName;

    public DriveUploadTask(File file, Drive service, String remoteFolder, String fileName, DriveUploadCallback callback) {
        this.file = file;
        this.remoteFolder = remoteFolder;
        this.callback = callback;
        this.fileName = fileName;
    }


    /**
     * Empty body; nothing is sent.
     */
    private void uploadToDrive(Drive service, String folder,String fileName, String path, String str, DriveUploadCallback callback) {
    }

    private void uploadFile(String fileName, DriveUploadCallback callback) {
    }

    @Override
    public void run() {
        uploadFile(fileName, callback);
    }
}
