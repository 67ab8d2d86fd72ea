/*
 * Adds a string body and a media type to the request and sends it as POST through the parent's url
 * and header builder. The setters return this type so calls can be chained.
 */
package com.tordania.pdfview.share.cloud.network.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body of the given media type: sent as POST.
 */
public class HttpFormRequest extends HttpPostRequest {

    private MediaType mediaType;
    private String body;

    public HttpFormRequest mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public HttpFormRequest body(String body) {
        this.body = body;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chaining keeps the mediaType and body setters.
     */
    @Override
    public HttpFormRequest headers(java.util.Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    protected Request buildRequest() {
        // With no body set, the request is sent as a POST with an empty body and no media type.
        RequestBody requestBody = body != null ? RequestBody.create(mediaType, body) : RequestBody.create(null, new byte[0]);
        return newBuilder().post(requestBody).build();
    }
}
