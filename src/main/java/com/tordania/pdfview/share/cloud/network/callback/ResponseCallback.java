package com.tordania.pdfview.share.cloud.network.callback;

import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the answer of an enqueued HttpCall: a successful answer is parsed (the body text) and
 * given to onSuccess, any other status code goes to onError. Nothing is delivered once the
 * request's context is no longer active.
 */
public abstract class ResponseCallback<T> {

    /** Used when enqueue gets no callback: the answer is read and dropped. */
    public static final ResponseCallback DEFAULT = new ResponseCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(Call call, int code) {
        }
    };

    private final RequestContext context;

    public ResponseCallback() {
        this(null);
    }

    public ResponseCallback(RequestContext context) {
        this.context = context;
    }

    public boolean validateResponse(Response response) {
        // A null context skips the check, so any successful answer is delivered.
        return response.isSuccessful() && (context == null || context.isActive());
    }

    @SuppressWarnings("unchecked")
    public T parseResponse(Response response) throws IOException {
        // Reads the whole body as text. A subclass whose T is not String must override this, or
        // the cast fails where the result is used.
        return (T) (response.body() != null ? response.body().string() : null);
    }

    public abstract void onSuccess(T result);

    public abstract void onError(Call call, int code);
}
