/*
 * Uploads one local PDF to S3-backed storage on a worker thread, in three steps. It asks
 * CloudFileApi for upload parameters, sends the file with ImageUploader using them, then registers
 * the uploaded object through createFileRequest with the file's SHA. Each step needs a non-empty
 * or successful result before the next runs. Any failing step ends the task with exactly one
 * onFailure call; full success calls onSuccess and logs the elapsed time and size to analytics.
 */
package com.tordania.pdfview.share.pdffiles.cvd;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.cloud.CloudFileApi;
import com.tordania.pdfview.share.upload.ImageUploadRequest;
import com.tordania.pdfview.share.upload.ImageUploader;
import com.tordania.pdfview.share.pdffiles.cvd.callback.S3UploadCallback;
import com.tordania.pdfview.share.util.FileHashUtils;

import okhttp3.Response;

import java.io.File;

public class S3UploadTask implements Runnable {
    private String bucket;
    private long ownerId;
    private long partSize;
    private File file;
    private String remotePath;
    private S3UploadCallback callback;

    public S3UploadTask(String bucket, long ownerId, long partSize, File file, String remotePath, S3UploadCallback callback) {
        this.bucket = bucket;
        this.ownerId = ownerId;
        this.partSize = partSize;
        this.file = file;
        this.remotePath = remotePath;
        this.callback = callback;
    }

    private void uploadToS3(String bucket, long ownerId, String remotePath, File file, long partSize, S3UploadCallback callback) {
        long time = System.currentTimeMillis();
        // Asks for storage "s3" with the given part size, the file length and a PDF content type;
        // the reply is the JSON string parsed below.
        String requestString = CloudFileApi.buildUploadRequest(bucket, ownerId, remotePath, file, "s3", partSize, file.length(), "application/pdf");
        // An empty request reply ends the task with a failure callback.
        if (!TextUtils.isEmpty(requestString)) {
            // A null parse result ends the task with onFailure.
            ImageUploadRequest request = ImageUploadRequest.getS2InfoFromJson(requestString);
            if (request != null) {

                // The callback is passed in so the uploader can report progress; a null response
                // or a status outside 200-299 counts as failure.
                Response response = new ImageUploader().upload(request, file, callback);

                if (response != null && response.isSuccessful()) {
                    // SHA of the local file, which is sent with the create request; an empty hash
                    // ends the task with onFailure.
                    String fileHash = FileHashUtils.getFileSha(file);
                    if (!TextUtils.isEmpty(fileHash)) {
                        // request.key, the object key from the upload parameters, links the new
                        // file record to the uploaded bytes; the empty string and -1 are passed as
                        // they stand.
                        String kmoResultString = CloudFileApi.createFileRequest(bucket, ownerId, request.key, file.length(), remotePath, "s3", fileHash, "", -1, partSize);
                        if (!TextUtils.isEmpty(kmoResultString)) {
                            // Logs the raw reply at debug level under the tag "click".
                            Log.d("click", "kmoResultString:  " + kmoResultString);
                            callback.onSuccess();
                            // The elapsed time covers all three steps, in whole seconds, e.g. 4900
                            // ms gives 4.
                            long elapsedSeconds = (System.currentTimeMillis() - time) / 1000;
                            String size = Formatter.formatFileSize(BaseApplication.getInstance(), file.length());

                            // Seconds and formatted size are joined by ';', the same form the
                            // Dropbox upload logs.
                            String eventValue = String.format("%d;%s", elapsedSeconds, size);
                            EventLogger.logEvent("cloud", BaseApplication.getInstance().getString(R.string.als_wps_cloud_upload_time_key), eventValue);

                        } else {
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            } else {
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }
    @Override
    public void run() {
        uploadToS3(bucket,ownerId, remotePath, file, partSize, callback);
    }
}
