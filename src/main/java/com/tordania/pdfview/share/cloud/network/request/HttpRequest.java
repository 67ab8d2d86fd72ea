package com.tordania.pdfview.share.cloud.network.request;

import com.tordania.pdfview.share.cloud.network.call.HttpCall;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the cloud server built by HttpRequestFactory: url and headers here, the method and
 * body in the subclasses. build() makes the call on the factory's OkHttpClient.
 */
public abstract class HttpRequest {

    protected String url;
    protected final Map<String, String> headers = new HashMap<>();

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest headers(Map<String, String> headers) {
        if (headers != null) {
            // Merged into the headers already set: a name already present takes the new value, and
            // a null map changes nothing.
            this.headers.putAll(headers);
        }
        return this;
    }

    public void setHeaders(Map<String, String> headers) {
        headers(headers);
    }

    public abstract HttpCall build();

    /** Sends the request now and waits for the answer. */
    public HttpCall.Result execute() {
        // Builds a new call each time, so calling this twice sends the request twice.
        return build().executeForResult();
    }
}
