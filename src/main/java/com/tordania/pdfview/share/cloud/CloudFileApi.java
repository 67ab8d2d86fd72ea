/*
 * Builds request paths, Gson JSON bodies and cookie headers for a cloud file service and sends
 * them through the request builders from HttpRequestFactory or through HttpClient.get. The POST
 * methods fill a JsonObject and pass it to sendPost. The GET methods format a path and go through
 * sendGet for a raw string or executeGet for a CloudHttpResult. Only the GET helpers check the
 * session: they return null without any network call when wps_sid is empty.
 */
package com.tordania.pdfview.share.cloud;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.cloud.network.request.HttpFormRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpRequest;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.util.FileHashUtils;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that send JSON requests authenticated by a wps_sid cookie and return the response
 * body as a string; listGroupFiles and getCloudFileInfo wrap it in a CloudHttpResult instead.
 */
public class CloudFileApi extends CloudPaths {

    /**
     * Registers an already stored object as a file, sending the object key, size, name, store,
     * SHA-1 and store id the caller supplies, plus the file and parent ids. No argument is checked
     * here, and the POST result string is returned as is.
     */
    public static String createFileRequest(String wps_sid, long groupId, String objectKey, long size, String name, String store, String sha1, String storeid,  long fileId, long parentId) {

        String path = String.format("", "", "", groupId);
        JsonObject json = new JsonObject();
        json.addProperty("object_key", objectKey);
        json.addProperty("size", size);
        json.addProperty("name", name);
        json.addProperty("store", store);
        json.addProperty("sha1", sha1);
        json.addProperty("storeid", storeid);
        json.addProperty("fileid", fileId);
        json.addProperty("parentid", parentId);
        json.addProperty("", "");

        Map<String, String> headers = new HashMap<>();
        String csrf = "";
        // The cookie joins a csrf entry and the session id with ';'. buildCookieHeaders, by
        // contrast, sends wps_sid alone.
        String cookie = String.format("csrf=%s;wps_sid=%s", csrf, wps_sid);
        headers.put("X-App-Name", "PDF Editor");
        headers.put("Cookie", cookie);

        return sendPost(path, headers, json.toString());
    }

    /**
     * TextUtils.isEmpty covers both null and zero length, so callers must handle a null result
     * meaning no session.
     */
    private static String sendGet(String path, String wps_sid) {
        if (TextUtils.isEmpty(wps_sid)) {
            return null;
        }
        // newGetRequest is declared to return HttpPostRequest, so the casts below hold even though
        // req is typed as the HttpRequest base.
        HttpRequest req = HttpRequestFactory.newGetRequest();

        req.url(path);

        ((HttpPostRequest) req).headers(CloudPaths.buildCookieHeaders(wps_sid));

        return  ((HttpPostRequest) req).build().execute();
    }


    /**
     * The SHA-1 is computed from the file itself, while size is the caller's fileSize and is not
     * compared with the file's length.
     */
    public static String buildUploadRequest(String wps_sid, long groupId, String fileName, File file, String store, long parentId, long fileSize, String type) {
        String path = String.format("%s%s", "", "");
        String sha1 = FileHashUtils.getFileSha(file);
        JsonObject json = new JsonObject();
        json.addProperty("groupid", groupId);
        json.addProperty("name", fileName);
        json.addProperty("sha1", sha1);
        json.addProperty("store", store);
        json.addProperty("parentid", parentId);
        json.addProperty("size", fileSize);
        json.addProperty("type", type);

        json.addProperty("", "");

        Map<String, String> headers = new HashMap<>();
        String csrf = "";
        String cookie = String.format("csrf=%s;wps_sid=%s", csrf, wps_sid);
        headers.put("X-App-Name", "PDF Editor");
        headers.put("Cookie", cookie);

        return sendPost(path, headers, json.toString());
    }

    public static String fetchRootFolder(String wps_sid) {
        String path = String.format("%s%s", "", "");
        return sendGet(path, wps_sid);
    }

    public static String listFolder(String groupId, long parentId, String wps_sid) {

        // Both ids are inserted as given, with no URL encoding. For example, parentId 42 appears
        // as parentid=42.
        String path = String.format("%s%s/%s%s?parentid=%s", "", "", groupId, "", parentId);

        return sendGet(path, wps_sid);
    }

    public static String searchFiles(String wps_sid, String search_name) {
        String path = String.format("%s%s?searchname=%s", "", "", search_name);

        return sendGet(path, wps_sid);
    }

    /**
     * Sets the JSON media type, then the headers and body, then builds and executes the request.
     * Unlike sendGet, it performs no session check.
     */
    private static String sendPost(String path, Map<String, String> headers, String json) {
        HttpRequest req = HttpRequestFactory.newPostRequest();


        req.url(path);

        ((HttpFormRequest) req).mediaType(HttpRequestFactory.JSON_MEDIA_TYPE);


        ((HttpFormRequest) req).headers(headers);


        ((HttpFormRequest) req).body(json);

        return  ((HttpFormRequest) req).build().execute();
    }

    public static CloudHttpResult listGroupFiles(String groupId, long parentId, String wps_sid) {
        // The url is relative. For example, groupId "7" and parentId 0 give "7/files?parentid=0",
        // which is logged at error level before the request.
        String url = groupId + "/files?parentid=" + parentId;
        Logger.logError("CloudApi", "getGroupsFilesList()> url= " + url);
        return executeGet(url, wps_sid);
    }

    public static CloudHttpResult getCloudFileInfo(String fileId, String wps_sid) {
        String url = String.format("%s%s/metadata", "", fileId);
        Logger.logError("CloudApi", "getCloudFileFilesInfo()> url= " + url);
        return executeGet(url, wps_sid);
    }


    /**
     * Same empty-session guard as sendGet, so a null return means no session. A non-null result
     * can still hold a null getResult().
     */
    private static CloudHttpResult executeGet(String url, String wps_sid) {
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
     * Hides CloudPaths.buildCookieHeaders with identical headers. executeGet uses this copy and
     * sendGet names the CloudPaths one, so both send the same headers.
     */
    public static Map<String, String> buildCookieHeaders(String wps_sid){
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Name", "PDF Editor");
        headers.put("Cookie", String.format("wps_sid=%s", wps_sid));

        return headers;
    }



}
