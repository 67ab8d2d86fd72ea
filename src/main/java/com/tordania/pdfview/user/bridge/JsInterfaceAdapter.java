/*
 * Each script call from the register page is forwarded unchanged to the JsCallback method of the
 * same name, with no checks or parsing. The web view runs these methods on its own bridge thread,
 * not the main thread, so the callback must move any UI work to the main thread.
 */
package com.tordania.pdfview.user.bridge;

import android.webkit.JavascriptInterface;

/**
 * The object the register page's script calls (added to the web view as "qing"); each call is
 * handed to the JsCallback of the same name.
 */
public class JsInterfaceAdapter {
    /**
     * Set once in the constructor, and every call goes to it.
     */
    private final JsCallback callback;

    public JsInterfaceAdapter(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Script can reach only the methods that carry this annotation.
     */
    @JavascriptInterface
    public void register(String email) {
        callback.onRegister(email);
    }

    @JavascriptInterface
    public void report(String json) {
        callback.onReport(json);
    }

    @JavascriptInterface
    public void cancel() {
        callback.onCancel();
    }

    @JavascriptInterface
    public void back() {
        callback.onBack();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        callback.onOpenUrl(url);
    }

    @JavascriptInterface
    public void pendingNav() {
        callback.onPendingNav();
    }

    /**
     * The JSON text is handed on as a raw string, so the callback parses it.
     */
    @JavascriptInterface
    public void ignored(String json) {
        callback.onIgnored(json);
    }

    /**
     * This is also raw JSON text that the callback must parse.
     */
    @JavascriptInterface
    public void loginDone(String json) {
        callback.onLoginDone(json);
    }

    @JavascriptInterface
    public void clearWebView() {
        callback.onClearWebView();
    }

    @JavascriptInterface
    public void finish() {
        callback.onFinish();
    }

    @JavascriptInterface
    public void reset() {
        callback.onReset();
    }

    @JavascriptInterface
    public void openSignup() {
        callback.onOpenSignup();
    }
}
