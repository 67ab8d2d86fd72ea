/*
 * Drives a WebView-based sign-up and sign-in page. bindWebView configures the WebView, registers
 * two JavaScript interfaces and stores the WebView, which evaluateJs, loadOauthLogin and
 * clearWebView then use, so it must be called first. Page callbacks arrive through JsBridge.
 * onRegister starts a RegisterTask that fetches a response in the background and parses it as
 * JSON; when the result is "ok", it saves the login info and flags and then opens the main screen.
 * WebNavigationClient sends mailto links to a mail app and shows or hides the activity's load
 * progress, while WebChromeHandler reveals the WebView once loading reaches 100.
 */
package com.tordania.pdfview.user.modelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpRequest;
import com.tordania.pdfview.share.webbridge.WebBridge;
import com.tordania.pdfview.share.webbridge.WebViewCallback;
import com.tordania.pdfview.share.webbridge.WebLogUtils;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.bridge.JsCallback;
import com.tordania.pdfview.user.bridge.JsInterfaceAdapter;

public class RegisterModel extends BaseViewModel<BaseActivity> {
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Package-private so helper runnables such as OauthLoginRunnable can reach it; it stays null
     * until bindWebView is called.
     */
    WebView webView;

    public RegisterModel(BaseActivity activity) {
        super(activity);
    }

    private void evaluateJs(String script) {
        // Posted to the WebView so the script runs on the WebView's thread even when it is called
        // from a JavaScript-interface callback.
        webView.post(new LoginScriptRunnable(this, script));
    }

    /**
     * Runs the network call in doInBackground and navigates or shows a toast in onPostExecute on
     * the main thread.
     */
    class RegisterTask extends AsyncTask<Void, Void, Boolean> {
        private String email;

        public RegisterTask(String email) {
            this.email = email;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String url = buildSign(email);
            // An empty or null response counts as failure, so onPostExecute shows the error toast
            // and finishes.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // The login info is saved, the bind flag set to false and the bound flag set to true
            // only when "result" equals "ok". This happens before onPostExecute navigates.
            JsonObject json = new JsonParser().parse(url).getAsJsonObject();
            String result = json.get("result").getAsString();
            boolean ok = result.equals("ok");
            if (ok) {
                LoginNavigator.saveLoginInfo(json);
                SettingsDatabase.setBindFlag(getActivity(), false);
                SettingsDatabase.setBound(getActivity(), true);
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // Both branches finish this activity: success first routes to the main activity, and
            // failure first shows a short toast.
            if (ok) {
                ARouter.getInstance().build("/main/MainActivity").navigation();
                getActivity().finish();
            } else {
                ToastUtil.showShort(getActivity(), getActivity().getResources()
                        .getString(R.string.home_account_failed_check_account_and_password));
                getActivity().finish();
            }
        }
    }

    /**
     * Registered in bindWebView through JsInterfaceAdapter under the JavaScript name "qing", so
     * the page calls these methods.
     */
    class JsBridge implements JsCallback {
        final RegisterModel registerModel = RegisterModel.this;

        private JsBridge() {
        }

        @Override
        public void onRegister(String email) {
            // Each call starts a new RegisterTask with the email the page reported.
            new RegisterTask(email).execute();
        }

        @Override
        public void onReport(String json) {
            new JsonParser().parse(json).getAsJsonObject();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onBack() {

        }

        @Override
        public void onOpenUrl(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Opens the URL in an external app through ACTION_VIEW. If no app can handle it,
            // startActivity throws.
            getActivity().startActivity(intent);
        }

        @Override
        public void onPendingNav() {
            pendingNav = true;
        }

        @Override
        public void onIgnored(String json) {
        }

        @Override
        public void onLoginDone(String json) {
            new JsonParser().parse(json).getAsJsonObject();
            // After the page reports that login is done, asks the page to start its OAuth login
            // through OauthLoginRunnable.
            loadOauthLogin();
        }

        @Override
        public void onClearWebView() {
            clearWebView();
        }

        @Override
        public void onFinish() {
            // Finishing is moved onto the UI thread because JavaScript-interface callbacks do not
            // run on it.
            getActivity().runOnUiThread(new FinishActivityRunnable(this));
        }

        @Override
        public void onReset() {
            evaluateJs("");
        }

        @Override
        public void onOpenSignup() {
            // Switches the bound title to the register label, then loads the sign-up page through
            // LoadUrlRunnable posted on TaskExecutor.
            title.set(getActivity().getString(R.string.home_account_title_register));
            String url = String.format("%s%s", "", "/signup.html?from=android_pdf&android_pdf_signin=2");
            TaskExecutor.getInstance().post(new LoadUrlRunnable(this, url));
        }

        @Override
        public Context getContext() {
            return null;
        }
    }

    boolean pendingNav;

    /**
     * Sends a request to a URL built from data, with headers from CloudPaths.buildSignedHeaders,
     * and returns the response body that RegisterTask parses as JSON.
     */
    private String buildSign(String data) {
        String sign = String.format("%s%s%s", "", "", data);
        HttpRequest builder = HttpRequestFactory.newGetRequest();
        builder.url(sign);
        HttpRequest request = (HttpPostRequest) builder;
        request.setHeaders(CloudPaths.buildSignedHeaders(sign, null));
        String resp = ((HttpPostRequest) request).execute().getBody();
        return resp;
    }

    public void clearWebView() {
        WebLogUtils.clearWebView(webView);
    }

    public void loadOauthLogin() {
        webView.post(new OauthLoginRunnable(this));
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void bindWebView(final WebView webView) {
        WebLogUtils.configureWebView(webView);
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setWebViewClient(new WebNavigationClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        JsBridge sdk = new JsBridge();
        JsInterfaceAdapter bridge = new JsInterfaceAdapter(sdk);
        webView.addJavascriptInterface(bridge, "qing");
        WebBridge bridge2 = new WebBridge();
        WebViewCallback handler = new WebViewCallback(getActivity(), webView);
        bridge2.setListener(handler);
        webView.addJavascriptInterface(bridge2, "splash");
        webView.requestFocus();
        // Clears the cache, disk files included, so the page is fetched fresh.
        webView.clearCache(true);
        this.webView = webView;
    }

    public class WebNavigationClient extends WebViewClient {

        /**
         * Returns true when the link is handled here so the WebView does not load it. mailto links
         * go to a mail app through ACTION_SENDTO; if that fails, the error is ignored and the link
         * is still consumed.
         */
        private boolean handleUrl(WebView view, String url) {
            if (url.startsWith("mailto:")) {
                try {
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse(url));
                    view.getContext().startActivity(i);
                } catch (Exception ignored) {
                }
                return true;
            }
            if (url.equals("") || url.equals("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(intent);
                return true;
            }

            // Any other URL returns false and loads inside the WebView itself.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress shown when a page starts is dismissed in onPageFinished.
            getActivity().showLoadProgress(true, true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("Register", "finish page: " + url);
            getActivity().dismissLoadProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Uses the default handling of SSL errors, which cancels the load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    private class WebChromeHandler extends WebChromeClient {

        // 进度变化
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView becomes visible only once progress reaches 100. It reads the stored
            // webView field rather than the view argument.
            if (newProgress >= 100) {
                if (webView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
