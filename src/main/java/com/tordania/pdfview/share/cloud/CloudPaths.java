/*
 * Shared base for the cloud helpers. It holds a RequestSigner built from an app id and secret,
 * local download folders under external storage, a signed-header builder, a session-cookie header
 * builder and a text encoder that reuses the signer's secret key.
 */
package com.tordania.pdfview.share.cloud;

import android.os.Environment;
import android.text.TextUtils;

import com.tordania.pdfview.share.sign.RequestSigner;
import com.tordania.pdfview.share.util.FileHashUtils;

import java.util.HashMap;
import java.util.Map;

public class CloudPaths {

    /**
     * Used by buildSignedHeaders and decodeCloudText, and visible to subclasses such as
     * CloudFileApi.
     */
    protected static final RequestSigner appKey = new RequestSigner("YOUR_APP_ID", "YOUR_APP_SECRET");

    /**
     * Resolved once, when the class loads. Each folder below ends in '/', so a file name can be
     * appended directly.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/PDF Editor/download/";

    public static final String wpsCloudDir = downloadDir + "WPS Cloud/";

    public static final String oneDriveDir = downloadDir + "OneDrive/";


    public static final String dropboxDir = downloadDir + "Dropbox/";


    public static final String googleDriveDir = downloadDir + "google drive/";

    /**
     * The map starts empty, so it returns only what signHeaders adds for this uri and body.
     */
    public static Map<String, String> buildSignedHeaders(String uri, String requestBody) {
        Map<String, String> headers = new HashMap<>();
        appKey.signHeaders(uri, headers, requestBody);
        return headers;
    }


    public static Map<String, String> buildCookieHeaders(String wps_sid){
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Name", "PDF Editor");
        headers.put("Cookie", String.format("wps_sid=%s", wps_sid));

        return headers;
    }

    /**
     * Despite the name, it AES-encrypts the input with the signer's secret key and Base64-encodes
     * the result. A null or empty outcome becomes an empty string, and every '\n' is removed
     * before returning.
     */
    public static String decodeCloudText(String encodeText) {

        String text2 = FileHashUtils.aesEncrypt(encodeText, appKey.secretKey);

        String text = FileHashUtils.base64Encode(text2);

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        return text.replace("\n", "");

    }

    /** Remote folder of the signed-in user's files: basePath + user id + "/". */
    public static final String basePath = "/";
}
