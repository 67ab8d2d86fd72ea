package com.tordania.pdfview.share.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

/**
 * Base of the screen view models: holds the activity of the screen until onDestroy.
 */
public class BaseViewModel<T extends BaseFragmentActivity> {

    private T activity;

    public BaseViewModel(T activity) {
        this.activity = activity;
    }

    public T getActivity() {
        return activity;
    }

    public Context getContext() {
        // The activity is the context, so this is null after onDestroy.
        return activity;
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    /**
     * Called when the screen goes away; the activity is let go.
     */
    public void onDestroy() {
        // After this, getContext returns null and getApplication throws NullPointerException.
        activity = null;
    }
}
