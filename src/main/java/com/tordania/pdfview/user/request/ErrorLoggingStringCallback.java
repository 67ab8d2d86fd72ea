/*
 * Response callback that passes a successful string body to an optional
 * UserRequests.StringCallback. On error it only logs the error code under the "click" tag and does
 * not notify the listener.
 */
package com.tordania.pdfview.user.request;

import android.util.Log;

import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;

import okhttp3.Call;

final class ErrorLoggingStringCallback extends ResponseCallback<String> {
    final UserRequests.StringCallback callback;

    ErrorLoggingStringCallback(RequestContext context, UserRequests.StringCallback listener) {
        super(context);
        callback = listener;
    }

    @Override
    public void onError(Call error, int code) {
        Log.d("click","error:"+code);
    }

    @Override
    public void onSuccess(String response) {
        // The listener may be null, and then the response is dropped.
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
