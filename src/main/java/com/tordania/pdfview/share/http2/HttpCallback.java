package com.tordania.pdfview.share.http2;

import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import editors.ads.crypto.Logger;

import java.io.IOException;

/**
 * Passes OkHttp's asynchronous result on to a ResponseCallback through the factory's notify
 * methods.
 */
class HttpCallback implements Callback {
    final HttpRequestFactory client;
    final ResponseCallback callback;

    HttpCallback(HttpRequestFactory client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call c, IOException e) {
        // A failed transport goes to onError with code -1, as HttpCall.executeForResult reports it.
        Logger.logError("OkHttpHelper", e.getLocalizedMessage());
        client.notifyResult(c, -1, callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            try {
                // Short circuit processing of canceled calls.
                if (call.isCanceled()) {
                    return;
                }

                // Responses that the callback rejects go to onError and are never parsed.
                if(!callback.validateResponse(response)){
                    client.notifyResult(call, response.code(), callback);
                    return;
                }

                Object result = callback.parseResponse(response);
                client.notifySuccess(result, callback);

            } catch (IOException e) {
                // The body could not be read: the transport failed, as in onFailure.
                Logger.logError("OkHttpHelper", e.getMessage());
                client.notifyResult(call, -1, callback);
            } catch (Exception e) {
                // Other errors from validation, parsing or the callbacks are logged and swallowed;
                // the finally block still runs.
                Logger.logError("OkHttpHelper", e.getMessage());
            }

        } finally {
            if(response.body() != null){
                //关闭response ，及时回收资源
                response.body().close();
            }
        }
    }
}
