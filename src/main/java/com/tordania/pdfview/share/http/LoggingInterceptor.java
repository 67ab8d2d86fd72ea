/*
 * An OkHttp interceptor that measures the time from handing on the request to getting the response
 * back. It logs the elapsed milliseconds at debug level under a tag, which is OkHttpHelper by
 * default.
 */
package com.tordania.pdfview.share.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import editors.ads.crypto.Logger;

public final class LoggingInterceptor implements Interceptor {

    private final String tag;

    public LoggingInterceptor() {
        this("OkHttpHelper");
    }

    public LoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long t1 = System.currentTimeMillis();
        // proceed with the chain's request
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        Logger.logDebug(tag, String.format("请求时间: %d ms", (t2 - t1)));
        return response;
    }
}
