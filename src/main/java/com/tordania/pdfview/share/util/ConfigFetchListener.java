/*
 * Holds a ConfigListener. onSuccess hands its result on to onConfigFetched, whose body is empty.
 * The remote config argument is not stored.
 */
package com.tordania.pdfview.share.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class ConfigFetchListener {
    final AppLauncher.ConfigListener callback;

    /**
     * The cast succeeds only for null, so any non-null result throws ClassCastException.
     */
    public void onSuccess(Object result) {
        onConfigFetched((Void) result);
    }

    ConfigFetchListener(FirebaseRemoteConfig remoteConfig, AppLauncher.ConfigListener configListener) {
        this.callback = configListener;
    }

    public void onConfigFetched(Void result) {
    }
}
