/*
 * Fetches a file's download URL on a background thread and passes it to a UrlListener on the main
 * thread. doInBackground builds a request from fileId and the headers from
 * CloudPaths.buildCookieHeaders(cloudPath), then sends it through a new OkHttp client. It parses
 * the JSON body with Gson as WPSCloudFileInfo and takes the URL from its file info. Any exception
 * is logged and dropped, so the callback still runs with the default set at the start.
 */
package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.tordania.pdfview.document.clouddocument.download.DownloadInfo;
import com.tordania.pdfview.document.clouddocument.download.WPSCloudFileInfo;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.cloud.CloudPaths;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import editors.ads.crypto.Logger;

import java.util.concurrent.TimeUnit;

public class WpsDownloadUrlTask extends AsyncTask<Void, Void, String> {
    private static String TAG = "GetWPSCloudDownloadUrlTask";
    private UrlListener callback;
    private String fileId;
    private String cloudPath;


    public interface UrlListener {
        void onUrl(String url);
    }

    public WpsDownloadUrlTask(String fileId, String cloudPath, UrlListener callback) {
        this.callback = callback;
        this.fileId = fileId;
        this.cloudPath = cloudPath;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Stays the result on every failure path, and the callback gets it unchanged.
        String downloadUrl = "";
        Request request = HttpClient.newRequestBuilder(this.fileId, CloudPaths.buildCookieHeaders(this.cloudPath)).build();
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each time out after 10 seconds, and a failed connection is
            // retried.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            Response response = builder.build().newCall(request).execute();
            // A body is parsed only when the response is present and successful and the body is
            // non-null.
            if (!(response == null || !response.isSuccessful() || response.body() == null)) {
                // An OkHttp body can be read only once, so the string is kept for parsing.
                String json = response.body().string();
                DownloadInfo downloadinfo = new Gson().fromJson(json, WPSCloudFileInfo.class).getFileinfo();
                if (downloadinfo != null) {
                    downloadUrl = downloadinfo.getDownloadUrl();
                }
            }
            response.close();
        } catch (Exception e) {
            Logger.log(TAG, "doInBackground()>  catch(Exception) > e= " + e);
        }
        return downloadUrl;
    }

    @Override
    protected void onPostExecute(String url) {
        super.onPostExecute(url);
        // With a null callback the URL is still fetched but discarded.
        if (this.callback != null) {
            Logger.log(TAG, "onPostExecute ()  " + url);
            callback.onUrl(url);
        }
    }
}
