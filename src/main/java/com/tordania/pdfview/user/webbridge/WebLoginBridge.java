/*
 * Bridge for the web login page. It adds back-to-native-login, switch-to-sign-up and agreement
 * calls to the base bridge methods, each forwarded to the listener given at construction.
 */
package com.tordania.pdfview.user.webbridge;

import android.webkit.JavascriptInterface;

public class WebLoginBridge extends WebBridge {

    public WebLoginBridge(WebBridgeListener listener) {
        super(listener);
    }

    @JavascriptInterface
    public void backToNativeLogin() {
        listener.onBackToNativeLogin();
    }

    @JavascriptInterface
    public void changeSignUp() {
        listener.onChangeSignUp();
    }



    @JavascriptInterface
    public void examineAgreement(String url) {
        listener.onExamineAgreement(url);
    }

}
