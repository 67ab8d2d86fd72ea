package com.tordania.pdfview.share.cloud.network.call;

import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.http2.HttpRequestFactory;

import java.io.IOException;

import editors.ads.crypto.Logger;
import okhttp3.Call;
import okhttp3.Response;

/**
 * One prepared OkHttp call: run it now (execute) or on OkHttp's threads (enqueue).
 */
public class HttpCall {

    /** Status code and body text of an executed call; code -1 and a null body when it failed. */
    public static class Result {
        private final int code;
        private final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }

    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public Result executeForResult() {
        // The response is closed when the block ends, so the body is read inside it. An answer
        // with an error status still gives its code and body.
        try (Response response = call.execute()) {
            return new Result(response.code(), response.body() != null ? response.body().string() : null);
        } catch (IOException e) {
            Logger.logError("HttpCall", e.getLocalizedMessage());
            // Only an IOException becomes -1; other exceptions reach the caller.
            return new Result(-1, null);
        }
    }

    /** The body text of the answer, or null when the call failed. */
    public String execute() {
        // A failed call and an answer with no body both give null here.
        return executeForResult().getBody();
    }

    public void enqueue(ResponseCallback callback) {
        HttpRequestFactory.getOrCreateInstance().enqueue(this, callback);
    }
}
