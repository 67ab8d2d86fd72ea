/*
 * Builds an OkHttp request from the inherited url and headers and wraps it in an HttpCall on the
 * factory's shared client. Subclasses override buildRequest to change the method and reuse
 * newBuilder for the url and headers.
 */
package com.tordania.pdfview.share.cloud.network.request;

import com.tordania.pdfview.share.cloud.network.call.HttpCall;
import com.tordania.pdfview.share.http2.HttpRequestFactory;

import okhttp3.Request;

/**
 * A request without a body: sent as GET (HttpRequestFactory.newGetRequest gives this type).
 */
public class HttpPostRequest extends HttpRequest {

    @Override
    public HttpPostRequest headers(java.util.Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    /**
     * Every collected header is added to the builder, so a subclass that starts from this builder
     * sends them too.
     */
    protected Request.Builder newBuilder() {
        Request.Builder builder = new Request.Builder().url(url);
        for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    /**
     * Sends a GET; subclasses replace this to set another method and body.
     */
    protected Request buildRequest() {
        return newBuilder().get().build();
    }

    /**
     * Only prepares the call; nothing is sent until the HttpCall is executed or enqueued.
     */
    @Override
    public HttpCall build() {
        return new HttpCall(HttpRequestFactory.getOrCreateInstance().getClient().newCall(buildRequest()));
    }
}
