package com.tordania.pdfview.share.sign;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the cloud with the app's id and secret: the headers carry the date, the MD5
 * of the body and an HMAC-SHA1 of path, body digest and date made with the secret.
 */
public class RequestSigner {

    public final String appId;
    public final String secretKey;

    public RequestSigner(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public void signHeaders(String uri, Map<String, String> headers, String requestBody) {
        // Locale.US keeps day and month names in English whatever the device language. A fresh
        // format is made on each call, so no SimpleDateFormat is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // A null body is signed as the empty string.
        String contentMd5 = hex(digest("MD5", requestBody == null ? "" : requestBody));
        // Path, body digest and date are joined with no separator. Changing their order or the
        // date format changes the signature.
        String signature = hex(hmacSha1(uri + contentMd5 + date));
        headers.put("Date", date);
        headers.put("Content-Type", "application/json");
        headers.put("Content-Md5", contentMd5);
        // This overwrites any of these headers already in the map. The signature is 40 hex
        // characters, from the 20-byte HMAC-SHA1.
        headers.put("Authorization", appId + ":" + signature);
    }

    private byte[] hmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked exception instead of a checked one.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
