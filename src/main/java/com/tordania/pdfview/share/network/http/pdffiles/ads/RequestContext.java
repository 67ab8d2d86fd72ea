package com.tordania.pdfview.share.network.http.pdffiles.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen a request was made for. Its answer is delivered only while that screen is still
 * open; a context without a screen is always active.
 */
public class RequestContext {

    private final WeakReference<Activity> activity;
    private final boolean bound;

    public RequestContext() {
        this(null);
    }

    public RequestContext(Activity activity) {
        // This is a weak reference, so a pending request does not keep the screen alive.
        this.activity = new WeakReference<>(activity);
        // The context keeps counting as bound after the screen is collected, so a collected screen
        // is inactive.
        this.bound = activity != null;
    }

    public boolean isActive() {
        Activity owner = activity.get();
        return !bound || (owner != null && !owner.isFinishing());
    }
}
