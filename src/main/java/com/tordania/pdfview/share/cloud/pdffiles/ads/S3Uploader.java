/*
 * Uploads a file to S3 with one PUT authorized as "AWS accessKey:signature". The signature is a
 * Base64 HMAC-SHA1 over a newline-joined string built by buildCanonicalRequest. The MD5 is
 * computed once, and each of at most two attempts formats the date, signs and sends the file
 * through the shared HttpClient. A non-successful response puts the server's Date into signDate
 * for the second attempt. Every exception is swallowed, and failure returns null.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.upload.ImageUploadRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class for uploading files to AWS S3
 */
public class S3Uploader {

    /**
     * Upload given File and file details to S3 using a signed PUT request
     */
    public Response upload(ImageUploadRequest imageRequest, File inputFile) {
        System.currentTimeMillis();
        Date signDate = new Date();
        try {
            byte[] contentMd5 = computeMd5(inputFile);
            // Runs two attempts, i = 0 and i = 1. Anything other than success on the second
            // attempt falls through to null.
            for (int i = 0; i <= 1; i++) {
                // The same GMT, US-locale date string goes both into the Date header and into the
                // signed data.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                String dateStr = formatter.format(signDate);
                // The UTF-8 bytes of the secret key are used directly as the HMAC key, with no
                // derivation step.
                byte[] hmac = hmacSha1(buildCanonicalRequest(
                        "PUT",
                        Base64Encoder.encode(contentMd5),
                        "text/plain",
                        dateStr,
                        imageRequest.sessiontoken,
                        imageRequest.bucket,
                        imageRequest.key).getBytes("UTF-8"),
                        imageRequest.secretkey.getBytes("UTF-8"));
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "text/plain");
                headers.put("Date", dateStr);
                headers.put("Host", imageRequest.bucket + ".s3.amazonaws.com");
                headers.put("Content-MD5", Base64Encoder.encode(contentMd5));
                // The digest and the HMAC go into the headers Base64-encoded.
                headers.put("Authorization", "AWS " + imageRequest.accesskey + ":" + Base64Encoder.encode(hmac));
                headers.put("x-amz-security-token", imageRequest.sessiontoken);
                // The body is read from the file when the request is sent, so the file must still
                // match the MD5 computed before the loop.
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), inputFile);
                Request.Builder builder = HttpClient.newRequestBuilder("https://" + imageRequest.bucket + ".s3.amazonaws.com/"
                        + imageRequest.key, headers);
                builder.put(body);
                Request request = builder.build();
                Response response = HttpClient.getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    return response;
                }
                String dateString = response.header("Date");
                if (dateString != null && !dateString.isEmpty()) {
                    signDate = parseHttpDate(dateString);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Generate HmacSHA1 signature for given data.
     */
    private static byte[] hmacSha1(byte[] data, byte[] key) {
        // Any failure, such as a missing algorithm or an unusable key, is rethrown unchanged and
        // ends upload through its catch block.
        try {
// get an hmac_sha1 Mac instance
            Mac mac = Mac.getInstance("HmacSHA1");
// initialize it with the signing key built from the raw key bytes
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
// compute the hmac on input data bytes
            return mac.doFinal(data);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Date parseDateWithPattern(String pattern, String httpDate) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(httpDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }


    private static Date parseHttpDate(String httpDate) {
        return parseDateWithPattern("EEE, dd MMM yyyy HH:mm:ss z", httpDate);
    }

    /**
     * Compute the md5 digest for given file.
     */
    private static byte[] computeMd5(File inputFile) {
        // Reads through a 16 KB buffer, so the file is never held whole in memory. An empty file
        // gives the MD5 of empty input. The stream is closed in finally, with close errors
        // ignored.
        try {
            FileInputStream fis = new FileInputStream(inputFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[16384];
                while (true) {
                    int bytesRead;
                    bytesRead = bis.read(buffer, 0, buffer.length);
                    if (bytesRead == -1) {
                        break;
                    }
                    digest.update(buffer, 0, bytesRead);
                }
                byte[] result = digest.digest();
                return result;
            } catch (NoSuchAlgorithmException nsae) {
                throw new IllegalStateException(nsae);
            } finally {
                try {
                    bis.close();
                } catch (Exception e1) {
                }
            }
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Prepare signature candidate data
     */
    private static String buildCanonicalRequest(String httpMethod, String contentMd5,
                                                String contentType, String date, String accessToken,
                                                String bucket, String key) {
        // The order and newlines are fixed: method, Content-MD5, Content-Type, Date, the lowercase
        // x-amz header as name:value, then the resource. For example, bucket "b" and key "k" end
        // the string with "/b/k".
        String result = httpMethod + "\n";
        result = result + contentMd5 + "\n";
        result = result + contentType + "\n";
        result = result + date + "\n";
        result = result + "x-amz-security-token:" + accessToken + "\n";
        result = result + "/" + bucket + "/" + key;
        return result;
    }

    /**
     * Lets any Throwable, checked or not, escape through the cast to T without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
