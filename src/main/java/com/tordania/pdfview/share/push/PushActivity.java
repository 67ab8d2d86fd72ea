/*
 * Shows a pushed web link inside the app in a WebView with a toolbar. initView runs in a fixed
 * order: it looks up both views, wires the toolbar buttons, configures the WebView and its chrome
 * client, then reads the "push_url" extra and loads it. The chrome client writes page titles into
 * the shared toolbar field, so that field must be set before any page loads. The WebView is
 * released when the activity is destroyed.
 */
package com.tordania.pdfview.share.push;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class PushActivity extends BaseActivity {
    KSToolbar toolbar;
    private WebView webView;
    String pushUrl;

    private void bindToolbarListeners() {
        toolbar.setOnLeftButtonClickListener(new FinishClickListener(this));
        toolbar.setOnRightButtonOneClickListener(new RightButtonClickListener(this));
    }

    private void configureWebView() {
        PushWebChromeClient chromeClient = new PushWebChromeClient(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);

        // The check is strict, so API 21 itself skips this and only API 22 and above set the mixed
        // content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void initView() {
        this.toolbar = (KSToolbar) findViewById(R.id.toolbar);
        this.webView = (WebView) findViewById(R.id.webview);
        bindToolbarListeners();
        configureWebView();

        // PushIntentFactory sets this extra when a link is marked local; a missing or empty value
        // falls through to the default below.
        this.pushUrl = getIntent().getStringExtra("push_url");
        
        // Use Google Play Store as fallback
        if (TextUtils.isEmpty(this.pushUrl)) {
            this.pushUrl = "https://play.google.com/store/apps/details?id=com.pdfreader.pdfviewer.pdfeditor.document";
        }
        
        webView.loadUrl(this.pushUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.webView.destroy();
    }

    @Override
    protected void setBindLayout() {
        setContentView(R.layout.activity_push_web_page);
    }
}
