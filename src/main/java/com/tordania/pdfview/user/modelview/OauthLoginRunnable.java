/*
 * Calls appJs_goWebsiteOauthLogin in RegisterModel's WebView; loadOauthLogin posts it onto that
 * WebView.
 */
package com.tordania.pdfview.user.modelview;

class OauthLoginRunnable implements Runnable {
    final RegisterModel model;

    OauthLoginRunnable(RegisterModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.webView.loadUrl("javascript:appJs_goWebsiteOauthLogin()");
    }
}
