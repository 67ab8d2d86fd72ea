/*
 * Holds one process-wide OkHttpClient with 10-second connect and read timeouts, a logging
 * interceptor, a custom hostname checker and TLS parameters loaded from the pdf.crt asset. It also
 * installs that client as Glide's loader for URL images. The instance is created lazily on first
 * use. enqueue hands calls to OkHttp with an HttpCallback that reports back through notifySuccess
 * and notifyResult. The static newGetRequest and newPostRequest only create request builders and
 * do not touch the client.
 */
package com.tordania.pdfview.share.http2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.cloud.network.call.HttpCall;
import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.http.LoggingInterceptor;
import com.tordania.pdfview.share.cloud.network.request.HttpFormRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.cloud.network.tls.TlsConfig;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class HttpRequestFactory {
    private OkHttpClient okHttpClient;
    private static HttpRequestFactory instance = null;

    /**
     * Checks instance once outside the lock and again inside it, so threads racing on first use
     * create only one factory.
     */
    public static HttpRequestFactory getOrCreateInstance() {
        if (instance == null) {
            synchronized (HttpRequestFactory.class) {
                if (instance == null) {
                    instance = new HttpRequestFactory();
                }
            }
        }
        return instance;
    }

    public static HttpRequestFactory getInstance() {
        return getOrCreateInstance();
    }

    /**
     * An IOException while opening the asset or building the TLS setup is only printed.
     * okHttpClient then stays null, getClient returns null and Glide keeps its earlier loader.
     */
    private HttpRequestFactory() {
        try {

            if (okHttpClient == null) {
                final TlsConfig.SslParams sslParams = TlsConfig.getSslParams(BaseApplication.getInstance().getAssets().open("pdf.crt"));

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                //设置连接超时和读取超时
                builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
                builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
                builder.addInterceptor(new LoggingInterceptor(getClass().getSimpleName()));
                builder.hostnameVerifier(new TlsConfig.HostnameChecker());
                //设置SSL证书
                builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);

                okHttpClient = builder.build();

                // Replaces Glide's GlideUrl-to-InputStream loader so image downloads use this
                // client's certificate and hostname rules.
                Glide.get(BaseApplication.getInstance()).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns an HttpPostRequest despite the name. CloudFileApi.sendGet relies on that type when
     * it casts.
     */
    public static HttpPostRequest newGetRequest() {
        return new HttpPostRequest();
    }

    public static HttpFormRequest newPostRequest() {
        return new HttpFormRequest();
    }

    /**
     * A null callback becomes ResponseCallback.DEFAULT, so HttpCallback always has one. The call
     * runs asynchronously, and its outcome arrives on an OkHttp dispatcher thread.
     */
    public void enqueue(HttpCall call, ResponseCallback callback) {
            ResponseCallback resultCallback = callback != null ? callback : ResponseCallback.DEFAULT;
            call.getCall().enqueue(new HttpCallback(this, resultCallback));
    }

    public OkHttpClient getClient(){
        return okHttpClient;
    }

    void notifySuccess(Object result, ResponseCallback callback) {
        if(callback == null){
            return;
        }

        callback.onSuccess(result);
    }

    /**
     * Receives -1 for transport or body-read failures and the HTTP status when validateResponse
     * rejects a response, as HttpCallback passes them.
     */
    final void notifyResult(Call call, int statusCode, ResponseCallback callback) {
        if(callback == null){
            return;
        }

        callback.onError(call, statusCode);
    }
}
