/*
 * Uploads a file to S3 with one PUT signed by AWS Signature Version 4 in streaming payload mode.
 * upload derives a signing key and hashes a canonical request into a seed signature. It passes the
 * key and signature to AwsChunkedInputStream and reads that stream's whole output into memory
 * before sending. At most two attempts are made, and after a non-successful response the retry is
 * signed with the server's Date. CancelReceiver, registered in the constructor, sets cancelled,
 * which stops buffering and returns null.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.upload.ImageUploadRequest;
import com.tordania.pdfview.share.util.ProgressInputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of 'Chunked Upload Request' to AWS S3
 */
public class ChunkedS3Uploader {

    private String accessKey;
    private String secretKey;
    private String sessionToken;
    /**
     * Registered with the application's LocalBroadcastManager in the constructor; upload
     * unregisters it on success or on an exception.
     */
    private BroadcastReceiver cancelReceiver;

    public ChunkedS3Uploader(String accessKey, String secretKey, String sessionToken) {
        cancelReceiver = new CancelReceiver(this);
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(cancelReceiver,
                new IntentFilter("local_broadcast_upload_wps_cancel_key"));
    }

    /**
     * Written by CancelReceiver and read only inside the buffering loop, so a cancel that arrives
     * after buffering does not stop the request.
     */
    boolean cancelled = false;

    /**
     * Upload given file and file details to S3 using chunked upload
     */
    public Response upload(ImageUploadRequest imageRequest, File inputFile,
                           ProgressInputStream.ProgressListener progressListener) {
        Date signDate = new Date();
        InputStream inputStreamToBeUploaded = null;
        ProgressInputStream progressInputStream = null;
        int timeout = 0;
        // Runs two passes, i = 0 and i = 1. A success or any exception leaves early; otherwise
        // null follows the loop.
        for (int i = 0; i <= 1; i++) {
            try {
                // Date stamp and time stamp having format: YYYYMMDD and YYYYMMdd'T'HHmmss'Z
                String dateStampStr = formatDate(signDate, "yyyyMMdd");
                String timestampStr = formatDate(signDate, "yyyyMMdd'T'HHmmss'Z'");
                //Compute Md5
                String contentMd5 = Base64Encoder.encode(HashUtils.md5File(inputFile));
                // Generate signing key for the given to credentials to be used with AWS S3
                byte[] derivedKey = deriveSigningKey(dateStampStr, imageRequest.region);

                //Prepare signature candidate and signing key
                String credentialScope = dateStampStr + "/" + imageRequest.region + "/s3/aws4_request";
                String uploadhost = imageRequest.uploadhost;
                // Despite its name, this builder holds the canonical request: method, URI, an
                // empty query, lowercase headers in sorted order, a blank line, the signed header
                // list and the payload placeholder. These header names must match SignedHeaders
                // and the headers actually sent.
                StringBuilder stringToSignBuilder = new StringBuilder();
                stringToSignBuilder.append("PUT\n");
                stringToSignBuilder.append("/").append(imageRequest.key).append("\n");
                stringToSignBuilder.append("\n"); // end of canonical URI, empty query params
                // The same Base64 MD5 string is signed here and is sent as Content-MD5.
                stringToSignBuilder.append("content-md5:").append(contentMd5)
                        .append("\nhost:").append(uploadhost)
                        .append("\nx-amz-content-sha256:").append("STREAMING-AWS4-HMAC-SHA256-PAYLOAD")
                        .append("\nx-amz-date:").append(timestampStr)
                        .append("\nx-amz-decoded-content-length:").append(inputFile.length());
                stringToSignBuilder.append("\nx-amz-security-token:").append(sessionToken);
                String contentSha256 = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD";
                stringToSignBuilder.append("\n\ncontent-md5;host;x-amz-content-sha256;x-amz-date")
                        .append(";x-amz-decoded-content-length;x-amz-security-token")
                        .append("\n").append(contentSha256);
                String hashedCanonicalRequest = HashUtils.toHex(HashUtils.sha256(stringToSignBuilder.toString()));
                String stringToSign;
                // The string to sign joins the algorithm, the timestamp, the scope and the hex
                // SHA-256 of the canonical request. Its HMAC becomes the seed signature that is
                // also passed to the chunked stream.
                stringToSign = "AWS4-HMAC-SHA256\n" + timestampStr + "\n" + credentialScope
                        + "\n" + hashedCanonicalRequest;
                // Compute signature
                String signature = HashUtils.toHex(HashUtils.hmacSha256(stringToSign, derivedKey));
                //Prepare auth header
                String auth = "AWS4-HMAC-SHA256 " +
                        "Credential=" + accessKey + "/" + credentialScope + ", " +
                        "SignedHeaders=content-md5;host;x-amz-content-sha256;x-amz-date;x-amz-decoded-content-length" +
                        ";x-amz-security-token, " +
                        "Signature=" + signature;
                // Upload file to S3
                inputStreamToBeUploaded =
                        new AwsChunkedInputStream(new FileInputStream(inputFile), derivedKey, timestampStr,
                                credentialScope, signature);
                progressInputStream = new ProgressInputStream(inputStreamToBeUploaded, progressListener);
                // getChunkedLength turns the decoded file length into the size of the framed body,
                // so this buffer holds the whole payload and its length is the Content-Length.
                int chunkedContentLength =
                        (int) AwsChunkedInputStream.getChunkedLength(inputFile.length());
                byte[] chunkedData = new byte[chunkedContentLength];
                int chunkedByteCount = 0;
                // Each read asks for the space left in the buffer and goes through
                // ProgressInputStream so progress is reported. The loop stops when a read returns
                // zero or less.
                while (true) {
                    int count =
                            progressInputStream.read(chunkedData, chunkedByteCount, chunkedData.length
                                    - chunkedByteCount);
                    if (count <= 0) {
                        break;
                    }
                    // Checked after each successful read, so cancelling returns null before any
                    // request is sent.
                    if (cancelled) {
                        return null;
                    }
                    chunkedByteCount = chunkedByteCount + count;
                }
                Request.Builder builder = new Request.Builder();
                builder.url("https://" + uploadhost + "/" + imageRequest.key);
                builder.addHeader("x-amz-content-sha256", contentSha256);
                builder.addHeader("Host", uploadhost);
                builder.addHeader("Authorization", auth);
                builder.addHeader("X-Amz-Date", timestampStr);
                builder.addHeader("x-amz-decoded-content-length", String.valueOf(inputFile.length()));
                builder.addHeader("Content-Length", String.valueOf(chunkedData.length));
                builder.addHeader("Content-Type", "text/plain");
                builder.addHeader("Content-MD5", contentMd5);
                builder.addHeader("x-amz-security-token", sessionToken);
                RequestBody body
                        = RequestBody.create(MediaType.parse("text/plain"), chunkedData);
                builder.put(body);

                Request request = builder.build();
                // The timeout grows with each attempt: 120000 on the first and 240000 on the
                // second.
                timeout = timeout + 120000;
                Response response = HttpClient.executeWithTimeout(request, timeout);
                if (response.isSuccessful()) {
                    if (cancelReceiver != null)
                        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(cancelReceiver);
                    progressInputStream.close();
                    inputStreamToBeUploaded.close();
                    return response;
                }
                // After a non-successful response, the server's Date replaces signDate, so the
                // second pass signs with the server's time.
                String dateString = response.header("Date");
                if (dateString != null && !dateString.isEmpty()) {
                    signDate = parseHttpDate(dateString);
                }

            } catch (Exception e) {
                // An exception from I/O, signing or date parsing unregisters the receiver, closes
                // whichever streams exist and ends the retries.
                try {
                    if (cancelReceiver != null)
                        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(cancelReceiver);
                    if (progressInputStream != null)
                        progressInputStream.close();
                    if (inputStreamToBeUploaded != null)
                        inputStreamToBeUploaded.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Derive signing key for the given credentials used during upload operation
     * Signing key is the derived using Secret Key with other credentials
     */
    private byte[] deriveSigningKey(String dateStampStr, String uploadRegion) {
        // The chain keys HMAC-SHA256 with "AWS4" plus the secret key over the date stamp, then
        // uses each result as the next key over the region, "s3" and "aws4_request". The date
        // stamp and region must equal those in the credential scope.
        try {
            // This is a sequence of 4 HMAC calculations
            String aws4Header = "AWS4" + secretKey;
            byte[] kDate = HashUtils.hmacSha256(dateStampStr, aws4Header.getBytes("UTF-8"));
            byte[] kRegion = HashUtils.hmacSha256(uploadRegion, kDate);
            byte[] kService = HashUtils.hmacSha256("s3", kRegion);
            byte[] kSigning = HashUtils.hmacSha256("aws4_request", kService);
            return kSigning;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Locale.US keeps digits and names ASCII on any device locale, and GMT matches the literal Z
     * in the timestamp pattern.
     */
    private String formatDate(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    /**
     * Parses the HTTP date format of a response Date header. A malformed value throws
     * IllegalArgumentException, which upload's catch block handles.
     */
    private static Date parseHttpDate(String httpDate) {
        return parseDateWithPattern("EEE, dd MMM yyyy HH:mm:ss z", httpDate);
    }

    private static Date parseDateWithPattern(String pattern, String httpDate) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(httpDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The cast to the inferred type lets any Throwable, checked or not, escape without a throws
     * clause. The return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
