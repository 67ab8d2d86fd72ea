/*
 * Exposes native callbacks to a WebView page's JavaScript through @JavascriptInterface methods and
 * routes each call to a WebBridgeListener. Most calls that return nothing are wrapped in a small
 * Runnable, one per action, and handed to MainThreadPoster. Each such task reads bridge.listener
 * only when it runs, so a listener that is set or cleared after posting decides the outcome. Calls
 * that must return a value to the page, plus jsOpenAppFunction, setRequestedOrientation and
 * jsEmailDilivered, invoke the listener directly on the thread JavaScript called from.
 */
package com.tordania.pdfview.share.webbridge;

import android.webkit.JavascriptInterface;

import com.tordania.pdfview.share.async.MainThreadPoster;

public class WebBridge {
    /**
     * This field is read by every task in the package when the task runs. It may be null, and
     * every use here checks for null first.
     */
    public WebBridgeListener listener;

    public WebBridge() {
    }


    @JavascriptInterface
    public void setLoginNoH5(boolean loginNoH5) {
    }

    public void setListener(WebBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Every posting method goes through here, so the false flag given to MainThreadPoster applies
     * the same way to every queued task.
     */
    private void post(Runnable runnable) {
        MainThreadPoster.post(runnable, false);
    }

    @JavascriptInterface
    public void JSRefreshWebviewByUrl(String url) {
        this.post(new RefreshWebviewTask(this, url));
    }

    @JavascriptInterface
    public void JSHideTitlebar() {
        this.post(new HideTitlebarTask(this));
    }

    @JavascriptInterface
    public void JSJumpURI(String uri, String extra1, String extra2) {
        this.post(new JumpUriTask(this, uri, extra1, extra2));
    }

    @JavascriptInterface
    public void loadHyperlink(String url, String title) {
        this.post(new LoadHyperlinkTask(this, url, title));
    }

    @JavascriptInterface
    public void onBackPressed(boolean pressed) {
        this.post(new BackPressedTask(this, pressed));
    }

    /**
     * This call cannot be posted, because the page needs the answer synchronously. Without a
     * listener it answers false, and the && skips the listener call entirely.
     */
    @JavascriptInterface
    public boolean JSSupportLaunchDeeplink(String uri, String host) {
        return this.listener != null && this.listener.supportLaunchDeeplink(uri, host);
    }

    @JavascriptInterface
    public void startNewActivity(String name, String value) {
        this.post(new StartNewActivityTask(this, name, value));
    }

    @JavascriptInterface
    public boolean isInstalledApp(String packageName) {
        return this.listener != null && this.listener.isInstalledApp2(packageName);
    }

    @JavascriptInterface
    public void JSShowToast(String message) {
        this.post(new ShowToastTask(this, message));
    }

    /**
     * With no listener this falls back to an empty string, whereas jsGetDeviceInfo falls back to
     * null. If a listener returns null, that null passes straight through to the page.
     */
    @JavascriptInterface
    public String jsGetUserMail() {
        return this.listener != null ? this.listener.getUserMail() : "";
    }

    @JavascriptInterface
    public void jsOpenDefinedInterface(String name, String value) {
        this.post(new OpenDefinedInterfaceTask(this, name, value));
    }

    @JavascriptInterface
    public void requestSession() {
        this.post(new RequestSessionTask(this));
    }

    @JavascriptInterface
    public void requestSessionUserInfo() {
        this.post(new RequestSessionUserInfoTask(this));
    }

    @JavascriptInterface
    public void jsGetPcHome(String key) {
        this.post(new GetPcHomeTask(this, key));
    }

    /**
     * Unlike the posting methods, this runs the listener call immediately on the thread the
     * JavaScript call arrived on.
     */
    @JavascriptInterface
    public void jsOpenAppFunction(int functionId) {
        if (this.listener != null) {
            this.listener.openAppFunction(functionId);
        }

    }

    @Deprecated
    @JavascriptInterface
    public void jsShowExperiece(String experience) {
        this.post(new ShowExperienceTask(this, experience));
    }

    @JavascriptInterface
    public void identityFinish() {
        this.post(new IdentityFinishTask(this));
    }

    @JavascriptInterface
    public void setRequestedOrientation(int orientation) {
        if (this.listener != null) {
            this.listener.setRequestedOrientation2(orientation);
        }

    }

    @JavascriptInterface
    public void goToLogin() {
        this.post(new GoToLoginTask(this));
    }

    @JavascriptInterface
    public void goToLoginAndCallBack() {
        this.post(new GoToLoginAndCallBackTask(this));
    }

    @JavascriptInterface
    public void goToLoginAndCallBackUserInfo() {
        this.post(new GoToLoginAndCallBackUserInfoTask(this));
    }

    @JavascriptInterface
    public void JSLoginCallback() {
        this.post(new LoginCallbackTask(this));
    }

    @JavascriptInterface
    public void JSSetSwipeRefreshEnabled(boolean enabled) {
        this.post(new SetSwipeRefreshTask(this, enabled));
    }

    @JavascriptInterface
    public void jsEmailDilivered(boolean delivered) {
        if (this.listener != null) {
            this.listener.emailDelivered(delivered);
        }
    }

    /**
     * Returns null to the page when no listener is set; otherwise it returns whatever the listener
     * gives, unchanged.
     */
    @JavascriptInterface
    public String jsGetDeviceInfo() {
        return this.listener != null ? this.listener.getDeviceInfo() : null;
    }

    /**
     * These are the callbacks the bridge forwards to. The boolean and String methods are called
     * synchronously and their results go straight back to JavaScript. The void methods are reached
     * through posted tasks or direct calls, depending on the bridge method.
     */
    public interface WebBridgeListener {
        void goToLogin2();

        void goToLoginAndCallBack2();

        void goToLoginAndCallBackUserInfo2();

        void hideTitlebar();

        void identityFinish2();

        boolean isInstalledApp2(String packageName);

        void jumpUri(String uri, String extra1, String extra2);

        void loadHyperlink2(String url, String title);

        void loginCallback();

        void onBackPressed2(boolean pressed);

        void refreshWebviewByUrl(String url);

        void requestSession2();

        void requestSessionUserInfo2();

        void setRequestedOrientation2(int orientation);

        void showToast(String message);

        void startNewActivity2(String name, String value);

        boolean supportLaunchDeeplink(String uri, String host);

        void getPcHome(String key);

        void setSwipeRefreshEnabled(boolean enabled);

        void showExperience(String experience);

        void openDefinedInterface(String name, String value);

        String getUserMail();

        void openAppFunction(int functionId);

        void emailDelivered(boolean delivered);

        String getDeviceInfo();
    }
}
