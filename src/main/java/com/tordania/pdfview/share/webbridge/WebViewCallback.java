/*
 * A WebBridgeListener bound to one Context and one WebView. On a back press it either finishes the
 * Activity or steps back in the WebView's history. It answers login and session requests by
 * running a JavaScript callback in the page through loadUrl with a javascript: URL, passing the
 * value from sessionId(). The other callbacks take no action, and its queries answer false or
 * null.
 */
package com.tordania.pdfview.share.webbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public class WebViewCallback implements WebBridge.WebBridgeListener {
    private Context context;
    private WebView webView;

    public WebViewCallback(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Passing true always finishes the Activity. Passing false goes back one page when the WebView
     * has history and otherwise finishes, so a page with no earlier navigation closes the
     * Activity.
     */
    public void onBackPressed2(boolean backOrExit) {
        try {
            if (this.context != null) {
                // The Context must be an Activity. Any other type throws ClassCastException, which
                // the catch below prints, and the back press is then left unhandled.
                Activity activity = (Activity)this.context;
                if (backOrExit) {
                    activity.finish();
                } else if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    activity.finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshWebviewByUrl(String url) {
    }

    public void jumpUri(String uri, String title, String desc) {
    }

    public void showToast(String msg) {
    }

    public void setRequestedOrientation2(int r) {
    }

    public void loginCallback() {
    }

    public boolean supportLaunchDeeplink(String uri, String host) {
        return false;
    }

    public void startNewActivity2(String action, String data) {
    }

    public boolean isInstalledApp2(String packageName) {
        return false;
    }

    public void getPcHome(String src) {
    }

    public void openAppFunction(int functionId) {
    }

    public void emailDelivered(boolean delivered) {
    }

    public String getDeviceInfo() {
        return null;
    }

    public void identityFinish2() {
    }

    public void hideTitlebar() {
    }

    public void loadHyperlink2(String title, String url) {
    }

    public void goToLogin2() {
    }

    /**
     * The null guard stops string concatenation from writing the text null into the script. The
     * value becomes the only argument of appJs_loginCallback, placed between single quotes.
     */
    public void goToLoginAndCallBack2() {
        String loginJs = sessionId();
        if (loginJs == null) {
            loginJs = "";
        }

        this.webView.loadUrl("javascript:appJs_loginCallback('" + loginJs + "')");
    }

    public void goToLoginAndCallBackUserInfo2() {
        String loginJs = sessionId();
        if (loginJs == null) {
            loginJs = "";
        }

        // The second argument is escaped for use inside a JS string literal.
        this.webView.loadUrl("javascript:appJs_loginCallback('" + loginJs + "', '" + "".replace("\\", "\\\\") + "')");
    }

    public void requestSession2() {
        String loginJs = sessionId();
        if (loginJs == null) {
            loginJs = "";
        }

        this.webView.loadUrl("javascript:appJs_sessionCallback('" + loginJs + "')");
    }

    public void requestSessionUserInfo2() {
    }

    private String sessionId() {
        return "";
    }

    /**
     * The bridge passes this null to the page unchanged, so with this listener jsGetUserMail
     * returns null rather than its empty-string fallback.
     */
    public String getUserMail() {
        return null;
    }

    public void showExperience(String content) {
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
    }

    public void openDefinedInterface(String urlOrJson, String ext) {
    }

}
