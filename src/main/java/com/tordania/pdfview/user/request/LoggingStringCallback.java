/*
 * Response callback that passes a successful string body to an optional
 * UserRequests.StringCallback and then logs the body under the "click" tag. Errors are ignored.
 */
package com.tordania.pdfview.user.request;

import android.util.Log;

import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;

import okhttp3.Call;

final class LoggingStringCallback extends ResponseCallback<String> {
    final UserRequests.StringCallback callback;

    LoggingStringCallback(RequestContext context, UserRequests.StringCallback listener) {
        super(context);
        callback = listener;
    }

    @Override
    public void onSuccess(String response) {
        // Forwarding happens before logging, so the log line appears even when no listener was
        // given.
        if (callback != null) {
            callback.onResult(response);
        }
        Log.d("click","response: "+response);
    }

    @Override
    public void onError(Call error, int code) {

    }
}
