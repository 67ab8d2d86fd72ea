/*
 * Sends a local file to storage using the credentials in an ImageUploadRequest, and returns the
 * OkHttp Response from whichever uploader it picks.
 */
package com.tordania.pdfview.share.upload;

import com.tordania.pdfview.share.cloud.pdffiles.ads.ChunkedS3Uploader;
import com.tordania.pdfview.share.cloud.pdffiles.ads.S3Uploader;
import com.tordania.pdfview.share.util.ProgressInputStream;

import okhttp3.Response;

import java.io.File;

public class ImageUploader {


    public ImageUploader() {

    }

    // The chunked uploader is used only when both region and upload host are set.
    public Response upload(ImageUploadRequest imageuploadrequest, File s3file, ProgressInputStream.ProgressListener progressListener) {
        // Only the chunked path receives progressListener and the key pair and session token at
        // construction. S3Uploader gets just the request and the file, so no progress is reported
        // there.
        if (!isNullOrEmpty(imageuploadrequest.region) && !isNullOrEmpty(imageuploadrequest.uploadhost)) {
            ChunkedS3Uploader chunkedS3Uploader = new ChunkedS3Uploader(imageuploadrequest.accesskey, imageuploadrequest.secretkey, imageuploadrequest.sessiontoken);
            return chunkedS3Uploader.upload(imageuploadrequest, s3file, progressListener);
        } else {
            return new S3Uploader().upload(imageuploadrequest, s3file);
        }
    }

    /**
     * A null region and a zero-length one both send the upload to S3Uploader.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

}
