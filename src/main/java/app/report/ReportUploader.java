/*
 * Reports a path to the base service by POSTing a form-encoded body to its "upload_data" path. The
 * query carries "project" set to PROMETHEUS_ANALYSE's text and "equ" set to "android". The body
 * comes from buildPostBody. upload() blocks on network I/O, returns nothing, and only logs the
 * response code or the error.
 */
package app.report;

import android.net.Uri;

import app.classifier.Models;
import app.scan.model.ModelUrls;
import app.util.TfUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ReportUploader {
    public static void upload(String path) {
        // Yields base/upload_data?project=<type text>&equ=android, with keys taken from
        // UploadParams.
        Uri.Builder builder = ModelUrls.getBaseUrlBuilder();
        builder.appendPath(UploadParams.uploadDataKey);
        builder.appendQueryParameter(UploadParams.projectKey, Models.ModelType.PROMETHEUS_ANALYSE.toString());
        builder.appendQueryParameter(UploadParams.equKey, "android");

        // report to prometheus server
        HttpURLConnection conn = null;
        try {
            URL url = new URL(builder.build().toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-type", UploadParams.contentType);
            conn.setRequestProperty("charset", "UTF-8");

            OutputStream writer = conn.getOutputStream();
            // If buildPostBody hits an encoding error, an empty body is sent.
            writer.write(buildPostBody(path).getBytes());
            writer.flush();
            writer.close();

            // getResponseCode() waits for the server's reply; the code is only logged and the
            // response body is never read.
            TfUtil.logDebug("reportPrometheus result: " + conn.getResponseCode());
        } catch (MalformedURLException e) {
            TfUtil.logError(e.getMessage());
        } catch (IOException e) {
            TfUtil.logError(e.getMessage());
        }
    }

    /**
     * Builds the body in the form message=<path>&md5=<md5 of path>&file_type=txt&parameter=, where
     * parameter is always sent empty. For example, the path "a b" is encoded as message=a+b. The
     * md5 value is appended without URL-encoding. Returns "" if UTF-8 is unsupported.
     */
    private static String buildPostBody(String path) {
        try {
            String line = URLEncoder.encode(UploadParams.messageKey, "UTF-8")
                    + "=" + URLEncoder.encode(path, "UTF-8") + "&"
                    + URLEncoder.encode(UploadParams.md5Key, "UTF-8")
                    + "=" + TfUtil.md5(path) + "&"
                    + URLEncoder.encode(UploadParams.fileTypeKey, "UTF-8") + "=txt&"
                    + URLEncoder.encode(UploadParams.parameterKey, "UTF-8") + "=";
            return line;
        } catch (UnsupportedEncodingException e) {
            TfUtil.logError(e.getMessage());
        }

        return "";
    }
}
