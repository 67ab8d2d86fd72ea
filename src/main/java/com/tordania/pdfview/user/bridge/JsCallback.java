package com.tordania.pdfview.user.bridge;

import android.content.Context;

/**
 * Host side of the register page's script calls, which arrive through JsInterfaceAdapter.
 */
public interface JsCallback {

    /**
     * Script calls come in on the web view's JavaScript bridge thread, not the main thread, so UI
     * work must be posted.
     */
    void onRegister(String email);

    void onReport(String json);

    void onCancel();

    void onBack();

    void onOpenUrl(String url);

    void onPendingNav();

    void onIgnored(String json);

    void onLoginDone(String json);

    void onClearWebView();

    void onFinish();

    void onReset();

    void onOpenSignup();

    /**
     * Not a script call; this gives the host's Context.
     */
    Context getContext();
}
