/*
 * Host-side callbacks for the web bridges. Most receive a page call as a string payload, and
 * getContext gives openBrowser the Context to start activities from.
 */
package com.tordania.pdfview.user.webbridge;

import android.content.Context;

public interface WebBridgeListener {
    /**
     * onBackToNativeLogin, onChangeSignUp and onExamineAgreement are called only by
     * WebLoginBridge, not by the base WebBridge.
     */
    void onBackToNativeLogin();

    void onChangeSignUp();

    void onCheckAppInstall();

    void onCheckAppSupport();

    void onCloseWebView();

    Context getContext();

    void onLoginCallback(String data);

    void onOauthLogin(String data);

    void onOauthVerify(String data);

    void onExamineAgreement(String data);

    void onRegistSuccess();

    void onScanQRCode();

    void onVerifyCallback(String data);
}
