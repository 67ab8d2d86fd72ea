package com.tordania.pdfview.share.ui.activity;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import core.apps.afe.router.navigation.ArouterNavigator;

import java.util.ArrayList;

/**
 * Builds and fires a route. route() must be called first, because the postcard is null until then.
 */
public class RouteBuilder {

    private Context context;
    private Postcard postcard;

    public RouteBuilder(final Context context) {
        this.context = context;
    }

    public RouteBuilder route(final String path) {
        postcard = ArouterNavigator.getInstance().build(path);
        return this;
    }

    /**
     * Returns whatever the postcard navigation returns.
     */
    public Object navigate() {
        return postcard.navigation(context);
    }

    public RouteBuilder putStringList(final String signature, final ArrayList<String> value) {
        postcard.withStringArrayList(signature, value);
        return this;
    }
}
