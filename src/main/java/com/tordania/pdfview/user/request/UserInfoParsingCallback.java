/*
 * Response callback that turns a successful body into a UserInfoItem with UserInfoParser and
 * passes it to an optional UserRequests.UserInfoCallback. Errors are ignored.
 */
package com.tordania.pdfview.user.request;

import android.text.TextUtils;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;
import com.tordania.pdfview.share.user.UserInfoParser;

import okhttp3.Call;

final class UserInfoParsingCallback extends ResponseCallback<String> {
    final UserRequests.UserInfoCallback callback;

    UserInfoParsingCallback(RequestContext context, UserRequests.UserInfoCallback listener) {
        super(context);
        callback = listener;
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null body skips both parsing and the listener, so the caller is not told.
        if (!TextUtils.isEmpty(response)) {
            UserInfoItem data = null;
            data = UserInfoParser.parseUser(response);
            // The listener may be null, and then the parsed item is dropped.
            if (callback != null) {
                callback.onUserInfo(data);
            }
        }

    }

    @Override
    public void onError(Call error, int code) {

    }
}
