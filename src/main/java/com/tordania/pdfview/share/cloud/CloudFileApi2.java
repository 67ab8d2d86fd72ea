package com.tordania.pdfview.share.cloud;

import android.text.TextUtils;

import com.tordania.pdfview.share.http.HttpClient;

import editors.ads.crypto.Logger;

import java.util.HashMap;
import java.util.Map;

public class CloudFileApi2 extends CloudPaths{

    public static CloudHttpResult listGroupFiles(String groupId, long parentId, String wps_sid) {
        String url = groupId + "/files?parentid=" + parentId;
        Logger.logError("CloudApi", "getGroupsFilesList()> url= " + url);
        return executeGet(url, wps_sid);
    }

    public static CloudHttpResult getCloudFileInfo(String fileId, String wps_sid) {
        String url = String.format("%s%s/metadata", "", fileId);
        Logger.logError("CloudApi", "getCloudFileFilesInfo()> url= " + url);
        return executeGet(url, wps_sid);
    }


    private static CloudHttpResult executeGet(String url, String wps_sid) {
        // Without a session id no request is sent and the caller gets null, so every caller must
        // null-check the result.
        if (TextUtils.isEmpty(wps_sid)) {
            return null;
        }

        String response = HttpClient.get(url, buildCookieHeaders(wps_sid));
        // The body goes straight to JsonParser in CloudHttpResult; a body that is not a JSON
        // object leaves its result null.
        CloudHttpResult result = new CloudHttpResult(response);

        return result;
    }


    /**
     * Same headers as CloudPaths.buildCookieHeaders; this static method hides that one for calls
     * made through this class.
     */
    public static Map<String, String> buildCookieHeaders(String wps_sid){
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Name", "PDF Editor");
        headers.put("Cookie", String.format("wps_sid=%s", wps_sid));

        return headers;
    }



}
