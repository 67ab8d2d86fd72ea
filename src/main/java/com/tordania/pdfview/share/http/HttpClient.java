package com.tordania.pdfview.share.http;

import android.text.TextUtils;

import e.A;
import e.B;
import e.D;
import e.G;
import e.J;
import e.K;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class HttpClient {

    private static D client;
    public static final B JSON = B.a("application/json; charset=utf-8");

    private static String userAgent = null;
    private static A loggingInterceptor = new LoggingInterceptor();

    public static D getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    client = buildClient();
                }
            }
        }
        return client;
    }

    private static D buildClient() {

        D.a clientBuilder = new D.a();
        // connect, read and write timeouts
        clientBuilder.a(15, TimeUnit.SECONDS);
        clientBuilder.b(15, TimeUnit.SECONDS);
        clientBuilder.c(15, TimeUnit.SECONDS);
        clientBuilder.a(SslHelper.socketFactory(),
                new SslHelper.CertTrustManager());
        clientBuilder.a(new SslHelper.RequestInterceptor());

        return clientBuilder.a();
    }

    public static G.a newRequestBuilder(String url, Map<String, String> commonHeaders) {
        G.a builder = new G.a();
        builder.b(url);
        if (commonHeaders != null) {
            for (String key : commonHeaders.keySet()) {
                builder.a(key, commonHeaders.get(key));
            }
        }
        if (userAgent != null && !TextUtils.isEmpty(userAgent)) {
            builder.a("User-Agent", userAgent);
        }
        return builder;
    }

    public static String get(String url, Map<String, String> commonHeaders) {
        G.a builder = newRequestBuilder(url, commonHeaders);
        builder.b();
        return executeForBody(builder.a());
    }

    private static String executeForBody(G request) {
        return execute2(request).j().n();
    }

    public static String post(String url, Map<String, String> commonHeaders, String json) {

        G.a builder = newRequestBuilder(url, commonHeaders);
        J body;
        G request;
        if (json != null) {
            body = J.a(JSON, json);
            builder.a(body);
            request = builder.a();
        } else {
            body = J.a(null, new byte[0]);
            builder.a(body);
            request = builder.a();
        }
        return executeForBody(request);
    }

    @SneakyThrows
    public static K execute2(G request) {
        try {
            return getClient().a(request).execute();
        } catch (IOException e) {
            throw new IOException(request.toString(), e);
        }
    }

    @SneakyThrows
    public static K executeWithTimeout(G request, long timeoutMs) {
        K response;
        // copy of the shared client with the given connect, read and write timeouts
        final D callClient = getClient().w()
                .a(timeoutMs, TimeUnit.MILLISECONDS)
                .b(timeoutMs, TimeUnit.MILLISECONDS)
                .c(timeoutMs, TimeUnit.MILLISECONDS)
                .a();
        try {
            response = callClient.a(request).execute();
        } catch (IOException e) {
            throw new IOException(request.toString(), e);
        }
        return response;
    }

}
