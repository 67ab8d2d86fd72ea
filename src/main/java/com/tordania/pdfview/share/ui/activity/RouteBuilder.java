/*
 * Fluent wrapper over ARouter. route(path) creates a Postcard, putStringList adds string-list
 * extras to it, and navigate starts it with the stored context. route has to be called before the
 * other methods, because they use the postcard it creates. The static build call does both steps
 * with no context.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class RouteBuilder {

    private Context context;
    private Postcard postcard;

    public RouteBuilder(final Context context) {
        this.context = context;
    }

    public RouteBuilder route(final String path) {
        postcard = ARouter.getInstance().build(path);
        return this;
    }

    /**
     * A route fired without a context of its own; the router then starts it from the application.
     */
    public static RouteBuilder build(final String path) {
        return new RouteBuilder(null).route(path);
    }

    public Object navigate() {
        // Returns whatever the router's navigation returns for this postcard.
        return postcard.navigation(context);
    }

    public RouteBuilder putStringList(final String signature, final ArrayList<String> value) {
        postcard.withStringArrayList(signature, value);
        return this;
    }
}
