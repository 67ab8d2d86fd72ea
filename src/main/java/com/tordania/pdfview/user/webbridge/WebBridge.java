/*
 * JavaScript bridge for a WebView. Each @JavascriptInterface method can be called from page script
 * once the object is registered, and it forwards the call to a WebBridgeListener. openBrowser is
 * the only method that acts on its own, starting a view intent through the listener's Context.
 * WebLoginBridge adds login-page calls on top of these.
 */
package com.tordania.pdfview.user.webbridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class WebBridge {
    /**
     * Package-private so WebLoginBridge can forward to the same listener.
     */
    WebBridgeListener listener;

    public WebBridge(WebBridgeListener listener) {
        this.listener = listener;
    }

    public WebBridge() {

    }

    @JavascriptInterface
    public void checkAppInstall() {
        // Only checkAppInstall and checkAppSupport check for a null listener before forwarding.
        if (listener != null) {
            listener.onCheckAppInstall();
        }
    }

    @JavascriptInterface
    public void checkAppSupport() {
        if (listener != null) {
            listener.onCheckAppSupport();
        }
    }

    @JavascriptInterface
    public void closeWebView() {
        listener.onCloseWebView();
    }

    @JavascriptInterface
    public void loginCallback(String phone) {
        listener.onLoginCallback(phone);
    }

    @JavascriptInterface
    public void loginCallback(String msg, String phone) {
        listener.onLoginCallback(msg);
    }

    @JavascriptInterface
    public void oauthLogin(String json) {
        listener.onOauthLogin(json);
    }

    @JavascriptInterface
    public void oauthVerify(String json) {
        listener.onOauthVerify(json);
    }

    /**
     * If the listener has no Context, the call returns early. Any exception from parsing the URL
     * or starting the activity, such as no app able to open it, is caught and ignored, so page
     * script gets nothing back.
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            if (listener.getContext() == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            listener.getContext().startActivity(intent);
        } catch (Exception e) {

        }

    }

    @JavascriptInterface
    public void registSuccess() {
        listener.onRegistSuccess();
    }

    @JavascriptInterface
    public void scanQRCode() {
        listener.onScanQRCode();
    }

    @JavascriptInterface
    public void verifyCallback(String url) {
        listener.onVerifyCallback(url);
    }

    @JavascriptInterface
    public void showToast(String message){

    }

}
