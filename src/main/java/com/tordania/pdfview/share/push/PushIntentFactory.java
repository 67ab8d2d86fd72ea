/*
 * Turns a decoded push action into an Intent to start. A null action yields the app's launch
 * intent. An action of type 1 is treated as a PushPayload: its link opens either in PushActivity
 * or in an outside viewer, or its page names an activity class in this package. fromJson wraps
 * Gson decoding and returns null instead of throwing.
 */
package com.tordania.pdfview.share.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tordania.pdfview.share.push.action.PushAction;

import editors.ads.crypto.Logger;

public class PushIntentFactory {
    private static final String TAG = "e";

    public static Intent createIntent(Context context, PushAction pushAction) {
        // Any type other than 1 gives null, so callers must handle a null Intent.
        return pushAction == null ? createLaunchIntent(context) : pushAction.getType() == 1 ? createMessageIntent(context, (PushPayload) pushAction) : null;
    }

    public static Intent createMessageIntent(Context context, PushPayload pushPayload) {
        Intent intent = null;
        PushLink uri = pushPayload.getUri();
        String page = pushPayload.getPage();
        // A uri takes precedence over page; with neither set, the result is null.
        if (uri != null) {
            if (uri.getLocal()) {
                intent = new Intent(context, PushActivity.class);
                intent.putExtra("push_url", uri.getLink());
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(uri.getLink()));
            }
        } else if (!TextUtils.isEmpty(page)) {
            Intent pageIntent = new Intent();
            pageIntent.setComponent(new ComponentName(context.getPackageName(), page));
            intent = pageIntent;
        }
        return intent;
    }

    public static Intent createLaunchIntent(Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            // NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP drops
            // activities above an existing instance of the launch screen.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return launchIntentForPackage;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }
}
