/*
 * Copies each page title the WebView reports into PushActivity's toolbar, so the toolbar field
 * must already be set when a page loads.
 */
package com.tordania.pdfview.share.push;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PushWebChromeClient extends WebChromeClient {
    final PushActivity activity;

    PushWebChromeClient(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.activity.toolbar.setTitle(title);
    }
}
