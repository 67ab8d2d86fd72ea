/*
 * Sends an image and four document corner points to a remote dewarp endpoint and returns the
 * response body as text. infer() expects {local file path or http(s) URL, int[8] corners}, stores
 * them in fields and calls sendRequest(). sendRequest() picks a "webpic" or "binpic" endpoint and
 * builds a JSON body with the corners under "cord_value". The body also holds either "img_url" or
 * "img", the latter a base64 JPEG of the local file, and the whole body is POSTed. Failures come
 * back as a JSON string with a negative "status" and a "msg", held in the shared resultJson field.
 */
package app.classifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.webkit.URLUtil;

import app.scan.model.ModelUrls;
import app.util.NetworkUtil;
import app.util.TfUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DewarpTask extends BaseClassifier<Object[], String> {
    /**
     * Kept between calls: if infer() gets a first element that is not a String, the previous path
     * is sent again; the same holds for points.
     */
    private String imagePath;
    private int[] points;
    /**
     * Created once by the constructor and never reset, so a later failure overwrites "status" and
     * "msg", and a non-200 reply returns whatever the last failure left, or "{}".
     */
    private JSONObject resultJson;

    public DewarpTask(Context c) {
        super(c);
        resetResult();
    }

    private void resetResult() {
        resultJson = new JSONObject();
    }

    private String sendRequest() {
        // Returns an empty, non-JSON string until infer() has supplied both inputs.
        if (null == imagePath || null == points) {
            return "";
        }

        // Only http and https prefixes count as remote; anything else is read as a local file
        // path.
        boolean isUrl = URLUtil.isHttpsUrl(imagePath) || URLUtil.isHttpUrl(imagePath);
        try {
            HttpURLConnection conn = null;
            // Shadows the points field; this is the corner JSON text, or "" if the array had fewer
            // than 8 entries.
            String points = buildPointsJson();
            URL url = buildDewarpUrl(isUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Connection", "keep-alive");
            // Only the connect timeout is set, at 1000 ms; a timeout reports status -1.
            conn.setConnectTimeout(1000);

            // encode image from file
            String data;
            if (!isUrl) {
                // If the file cannot be decoded the bitmap is null, encodeBitmap then throws, and
                // the catch below reports status -2.
                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                String img = encodeBitmap(bmp);
                data = buildImagePayload(img, points);
            } else {
                data = buildUrlPayload(imagePath, points);
            }

            OutputStream writer = conn.getOutputStream();
            writer.write(data.getBytes());
            writer.flush();
            writer.close();

            // Any other status code falls through to return resultJson.
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                return readResponse(conn.getInputStream());
            }
        } catch (SocketTimeoutException e1) {
            // Timeouts are tagged status -1; every other exception, including a failed file encode
            // or connection error, is tagged -2 in the catch below.
            TfUtil.logError(getTag() + e1.getMessage());
            try {
                resultJson.put("status", -1);
                resultJson.put("msg", e1.getMessage());
            } catch (JSONException e) {
                TfUtil.logError(getTag() + e.getMessage());
            }
        } catch (Exception e) {
            TfUtil.logError(getTag() + e.getMessage());
            try {
                resultJson.put("status", -2);
                resultJson.put("msg", e.getMessage());
            } catch (JSONException ex) {
                TfUtil.logError(getTag() + ex.getMessage());
            }
        }

        return resultJson.toString();
    }

    private URL buildDewarpUrl(boolean isUrl) throws MalformedURLException {
        // Yields the base URL plus doc-refine/dewarp-kim/webpic for remote images or .../binpic
        // for uploaded bytes.
        Uri.Builder builder = ModelUrls.getBaseUrlBuilder();
        builder.appendPath("doc-refine");
        builder.appendPath("dewarp-kim");
        if (isUrl) {
            builder.appendPath("webpic");
        } else {
            builder.appendPath("binpic");
        }
        return new URL(builder.toString());
    }

    /**
     * Reads the flat array as [ulx, uly, urx, ury, blx, bly, drx, dry], so LD takes indices 4–5
     * and RD 6–7; e.g. {10,20,300,20,10,400,300,400} gives LT [10,20], RT [300,20], RD [300,400],
     * LD [10,400]. A shorter array throws inside the try and yields "".
     */
    private String buildPointsJson() {
        String ret = "";
        try {
            JSONObject o = new JSONObject();
            JSONArray LT = new JSONArray();
            JSONArray RT = new JSONArray();
            JSONArray RD = new JSONArray();
            JSONArray LD = new JSONArray();
            LT.put(this.points[0]); // ulx
            LT.put(this.points[1]); // uly
            RT.put(this.points[2]); // urx
            RT.put(this.points[3]); // ury
            RD.put(this.points[6]); // drx
            RD.put(this.points[7]); // dry
            LD.put(this.points[4]); // blx
            LD.put(this.points[5]); // bly

            o.put("LT", LT);
            o.put("RT", RT);
            o.put("RD", RD);
            o.put("LD", LD);

            TfUtil.logDebug(getTag() + "getPonist: " + o.toString());
            ret = o.toString();
        } catch (Exception e) {
            TfUtil.logDebug(getTag() + "getPonist: " + e.toString());
        }

        return ret;
    }

    private String readResponse(InputStream inputStream) {
        if (null == inputStream) {
            try {
                resultJson.put("status", -2);
                resultJson.put("msg", "intpustream null");
            } catch (JSONException e) {
                TfUtil.logError(getTag() + e.getMessage());
            }

            return resultJson.toString();
        }

        StringBuilder sb = new StringBuilder();
        String readLine;
        // Lines are joined without separators and decoded with the platform default charset.
        BufferedReader responseReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
        } catch (Exception e) {
            TfUtil.logDebug(getTag() + e.getMessage());
            try {
                resultJson.put("status", -2);
                resultJson.put("msg", e.getMessage());
            } catch (JSONException e1) {
                TfUtil.logError(getTag() + e1.getMessage());
            }

            return resultJson.toString();
        }

        return sb.toString();
    }

    private String buildUrlPayload(String path, String pointsJson) {
        String ret = "";
        try{
            // Reparsing nests the corners as a JSON object rather than an escaped string; an empty
            // corner string fails here and the method returns "", which becomes the request body.
            JSONObject points = new JSONObject(pointsJson);
            JSONObject o = new JSONObject();
            o.put("cord_value", points);
            o.put("img_url", path);
            ret = o.toString();
        } catch (JSONException e) {
            TfUtil.logDebug(getTag() + "appendPoints: " + e.getMessage());
        }

        return ret;
    }

    private String buildImagePayload(String img, String pointsJson) {
        String ret = "";
        try{
            // Same nesting as buildUrlPayload, with the base64 image under "img".
            JSONObject points = new JSONObject(pointsJson);
            JSONObject o = new JSONObject();
            o.put("cord_value", points);
            o.put("img", img);
            ret = o.toString();
        } catch (JSONException e) {
            TfUtil.logDebug(getTag() + "appendPoints: " + e.getMessage());
        }

        return ret;
    }

    private String encodeBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100; Base64.DEFAULT wraps lines, and JSONObject escapes those line
        // breaks in the body.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String infer(Object[] format) {
        // Without a network connection nothing is stored or sent and "" is returned.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            return "";
        }

        // Fewer than two elements also yields "" without touching the stored inputs.
        if (format.length < 2) {
            return "";
        }

        // Elements of the wrong type are ignored, leaving the previous call's values in place.
        if (format[0] instanceof String) {
            imagePath = (String) format[0];
        }

        if (format[1] instanceof int[]) {
            points = (int[]) format[1];
        }

        return sendRequest();
    }

    @Override
    public void prepare() {
    }

    @Override
    public void close() {

    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.DEWARP;
    }
}
