package com.tordania.pdfview.share.pdffiles.bfs;

import android.app.Activity;
import android.content.Context;

import c.h.a.d.E;

public class OneDriveManager {

    /**
     * Synchronized so two login attempts on one manager don't build their clients concurrently.
     */
    public synchronized void login(
            final Activity activity,
            final c.h.a.b.f_2<Void> callback) {
        // The activity doubles as the callback's context.
        final OneDriveLoginCallback loginCallback = new OneDriveLoginCallback(
                this,
                activity,
                callback);

        final E.a builder = new E.a();
        builder.a(this.createClient(activity));
        builder.a(
                activity,
                loginCallback);
    }

    /**
     * A new client per login, with logging set to Debug.
     */
    private c.h.a.c.f_2 createClient(Context context) {
        final c.h.a.c.f_2 client = c.h.a.c.d_2.a(new OneDriveConfig(this, context));
        client.e().a(c.h.a.g.d_2.Debug);
        return client;
    }

    public interface LoginCallback {
        void onSuccess();

        void onError(c.h.a.c.b error);
    }
}
