/*
 * Lazily builds one shared OkHttpClient and runs blocking calls through it. get and post assemble
 * a request with newRequestBuilder, run it via execute2 and return the body as a string.
 * executeWithTimeout derives a per-call client from the shared one, so it keeps the same SSL
 * settings and interceptor but uses its own timeouts. IOExceptions are rethrown wrapped with the
 * request's description, and @SneakyThrows lets them escape without a throws clause.
 */
package com.tordania.pdfview.share.http;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class HttpClient {

    private static OkHttpClient client;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static String userAgent = null;
    private static Interceptor loggingInterceptor = new LoggingInterceptor();

    public static OkHttpClient getClient() {
        // The outer check skips the lock once the client is built. The inner check stops two
        // threads that both saw null from each building a client.
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    client = buildClient();
                }
            }
        }
        return client;
    }

    private static OkHttpClient buildClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // connect, read and write timeouts
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        // Every call on the shared client, and on clients derived from it with newBuilder, uses
        // SslHelper's socket factory and trust manager and passes through its request interceptor.
        clientBuilder.sslSocketFactory(SslHelper.socketFactory(),
                new SslHelper.CertTrustManager());
        clientBuilder.addInterceptor(new SslHelper.RequestInterceptor());

        return clientBuilder.build();
    }

    public static Request.Builder newRequestBuilder(String url, Map<String, String> commonHeaders) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (commonHeaders != null) {
            // addHeader appends rather than replaces, so a User-Agent in the map and the userAgent
            // field would both end up on the request.
            for (String key : commonHeaders.keySet()) {
                builder.addHeader(key, commonHeaders.get(key));
            }
        }
        if (userAgent != null && !TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }
        return builder;
    }

    public static String get(String url, Map<String, String> commonHeaders) {
        Request.Builder builder = newRequestBuilder(url, commonHeaders);
        builder.get();
        return executeForBody(builder.build());
    }

    @SneakyThrows
    private static String executeForBody(Request request) {
        // string() reads the whole body into memory and closes it. A network failure surfaces here
        // as the wrapped IOException from execute2.
        return execute2(request).body().string();
    }

    public static String post(String url, Map<String, String> commonHeaders, String json) {

        Request.Builder builder = newRequestBuilder(url, commonHeaders);
        RequestBody body;
        Request request;
        if (json != null) {
            body = RequestBody.create(JSON, json);
            builder.post(body);
            request = builder.build();
        } else {
            // With no JSON, an empty body with no content type is sent, since OkHttp requires a
            // body for POST.
            body = RequestBody.create(null, new byte[0]);
            builder.post(body);
            request = builder.build();
        }
        return executeForBody(request);
    }

    @SneakyThrows
    public static Response execute2(Request request) {
        try {
            return getClient().newCall(request).execute();
        } catch (IOException e) {
            // The wrapper's message is the request's description, which includes method and URL,
            // so a failure shows which call it came from.
            throw new IOException(request.toString(), e);
        }
    }

    @SneakyThrows
    public static Response executeWithTimeout(Request request, long timeoutMs) {
        Response response;
        // copy of the shared client with the given connect, read and write timeouts
        final OkHttpClient callClient = getClient().newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        try {
            response = callClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException(request.toString(), e);
        }
        return response;
    }

}
