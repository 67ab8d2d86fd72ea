package com.tordania.pdfview.document.clouddocument.task;

import android.os.AsyncTask;

import c.d.d.p;

import com.tordania.pdfview.document.clouddocument.download.DownloadInfo;
import com.tordania.pdfview.document.clouddocument.download.WPSCloudFileInfo;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.cloud.CloudPaths;

import e.D;
import e.G;
import e.K;

import editors.ads.crypto.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Asks the server for a download URL for fileId; it always passes back a string, which is empty
 * when any step fails.
 */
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
        String downloadUrl = "";
        // The request is built outside the try block, so an exception thrown here is not caught by
        // this method.
        G request = HttpClient.newRequestBuilder(this.fileId, CloudPaths.format(this.cloudPath)).a();
        try {
            // A new client is built for each call, with three 10-second timeouts.
            D.a builder = new D.a();
            builder.a(10, TimeUnit.SECONDS);
            builder.b(10, TimeUnit.SECONDS);
            builder.c(10, TimeUnit.SECONDS);
            builder.a(true);
            K response = builder.a().a(request).execute();
            // A body is parsed only when the response is present, o() is true and the body is
            // non-null.
            if (!(response == null || !response.o() || response.j() == null)) {
                String json = response.j().n();
                DownloadInfo downloadinfo = new p().a(json, WPSCloudFileInfo.class).getFileinfo();
                if (downloadinfo != null) {
                    downloadUrl = downloadinfo.getDownloadUrl();
                }
            }
            // If response is null, this throws, but the exception is logged and the empty URL is
            // returned.
            response.close();
        } catch (Exception e) {
            Logger.log(TAG, "doInBackground()>  catch(Exception) > e= " + e);
        }
        return downloadUrl;
    }

    @Override
    protected void onPostExecute(String url) {
        super.onPostExecute(url);
        if (this.callback != null) {
            Logger.log(TAG, "onPostExecute ()  " + url);
            callback.onUrl(url);
        }
    }
}
