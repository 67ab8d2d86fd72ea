/*
 * Loads the URL given at construction into the registration model's web view, reached through the
 * bridge.
 */
package com.tordania.pdfview.user.modelview;

class LoadUrlRunnable implements Runnable
{
    final RegisterModel.JsBridge holder;
    final String url;


    LoadUrlRunnable(RegisterModel.JsBridge jsBridge, String url)
    {
        holder = jsBridge;
        this.url = url;
    }


    @Override
    public void run()
    {
        holder.registerModel.webView.loadUrl(url);

    }
}
