/*
 * Static entry points that upload one local file to S3, Google Drive, OneDrive or Dropbox. Each
 * one first tells the callback the upload is starting, with the file's absolute path and target
 * name. It then hands the matching task to TaskExecutor's IO pool and returns at once. Progress
 * and the result arrive later from that task through the same callback.
 */
package com.tordania.pdfview.share.pdffiles.cvd;

import com.onedrive.sdk.extensions.OneDriveClient;

import com.google.api.services.drive.Drive;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadRecord;
import com.tordania.pdfview.share.pdffiles.cvd.callback.BoxUploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.DriveUploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.OneDriveUploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.S3UploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.UploadCallback;

import editors.ads.threadpool.TaskExecutor;

import java.io.File;

public class CloudUploader {

    public static void uploadToS3(File file, long ownerId, long partSize, String bucket, String remotePath, S3UploadCallback callback) {
        // For S3 the record's name is the whole remote path, not a bare file name.
        recordStatus(callback, file.getAbsolutePath() , remotePath);

        // The task takes its arguments in a different order: bucket, owner, part size, then file.
        TaskExecutor.executeIo(new S3UploadTask(bucket,ownerId,partSize,file,remotePath,callback));

    }

    public static void uploadToDrive(File file, Drive drive, String remoteFolder, String fileName, DriveUploadCallback callback) {
        recordStatus(callback, file.getAbsolutePath(), fileName);
        TaskExecutor.executeIo(new DriveUploadTask(file, drive, remoteFolder, fileName, callback));
    }

    public static void uploadToOneDrive(String folder, OneDriveClient client, File file, String fileName, OneDriveUploadCallback callback) {
        recordStatus(callback, file.getAbsolutePath(), fileName);

        TaskExecutor.executeIo(new OneDriveUploadTask(folder,client,file,fileName,callback));

    }



    public static void uploadToBox(com.dropbox.core.v2.DbxClientV2 client, String folder, File file, String fileName, BoxUploadCallback callback) {
        recordStatus(callback, file.getAbsolutePath(), fileName);
        // BoxUploadTask writes through the Dropbox client given here.
        TaskExecutor.executeIo(new BoxUploadTask(client,folder,file,fileName,callback));
    }

    // Hands the local path and target name to the callback before the upload starts.
    private static void recordStatus(UploadCallback callback, String path, String fileName) {
        // A null callback only skips the start record here.
        if (callback == null) {
            return;
        }
        UploadRecord localRecord = new UploadRecord();
        localRecord.filePath = path;
        localRecord.fileName = fileName;
        // Runs on the caller's thread before the task is queued, so it comes before any progress
        // callback from the task.
        callback.onUploadStart(localRecord);
    }

}
