/*
 * Uploads one local PDF to a Google Drive folder on a worker thread. The metadata names the target
 * and gives it a single parent. The file is streamed through ProgressInputStream so the callback
 * sees the bytes read. Any IOException, from a missing file or a failed request, ends in
 * onFailure; onSuccess follows only when execute returns normally.
 */
package com.tordania.pdfview.share.pdffiles.cvd;

import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.tordania.pdfview.share.pdffiles.cvd.callback.DriveUploadCallback;

import com.tordania.pdfview.share.util.ProgressInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Runs uploadFile with the stored name and callback.
 */
public class DriveUploadTask implements Runnable {
    private File file;
    private Drive service;
    private String remoteFolder;
    private DriveUploadCallback callback;
    private String fileName;

    public DriveUploadTask(File file, Drive service, String remoteFolder, String fileName, DriveUploadCallback callback) {
        this.file = file;
        this.service = service;
        this.remoteFolder = remoteFolder;
        this.callback = callback;
        this.fileName = fileName;
    }


    /**
     * Sends the file at path into the folder in one multipart request, reporting the bytes read.
     */
    private void uploadToDrive(Drive service, String folder,String fileName, String path, String mimeType, DriveUploadCallback callback) {
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setName(fileName).setParents(Collections.singletonList(folder));
        // try-with-resources closes the progress stream whether the upload succeeds or throws.
        try (InputStream in = new ProgressInputStream(new FileInputStream(path), callback)) {
            Drive.Files.Create create = service.files().create(metadata,
                    new InputStreamContent(mimeType, in).setLength(new File(path).length()));
            // Direct upload sends everything in a single request instead of the resumable
            // protocol, so an interrupted upload has to start over.
            create.getMediaHttpUploader().setDirectUploadEnabled(true);
            create.execute();
            callback.onSuccess();
        } catch (IOException e) {
            callback.onFailure();
        }
    }

    private void uploadFile(String fileName, DriveUploadCallback callback) {
        // The MIME type is always sent as PDF, whatever the file holds.
        uploadToDrive(service, remoteFolder, fileName, file.getAbsolutePath(), "application/pdf", callback);
    }

    @Override
    public void run() {
        uploadFile(fileName, callback);
    }
}
