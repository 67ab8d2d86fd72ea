/*
 * Tracks the configuration orientation and tells registered OrientationListeners when it changes.
 * onOrientationChanged is called at once, and onLayoutFinished once the next global layout pass
 * has run. Each change is also sent as a local _ORIENTATION broadcast carrying the new
 * Configuration. The cached orientation is seeded in onCreate and compared in
 * onConfigurationChanged.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewTreeObserver;

import java.util.Vector;

public class OrientationActivity extends BaseFragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OrientationListener {
        void onLayoutFinished(int orientation);

        void onOrientationChanged(int orientation);
    }

    /**
     * Null listeners are never added; listeners are notified in the order they were registered.
     */
    private Vector<OrientationListener> orientationListeners = new Vector<>();
    private int orientation;

    /**
     * Reads the current configuration and refreshes the cached field in the same step.
     */
    public int getOrientation() {
        return (orientation = getResources().getConfiguration().orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Seeds the cache before super.onCreate, so the first configuration change compares
        // against the real starting orientation.
        getOrientation();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Computed before super and before the field update, so it compares against the previous
        // orientation. Configuration changes that keep the orientation notify no one.
        boolean changed = this.orientation != newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        if (changed) {
            orientation = newConfig.orientation;
            notifyOrientationListeners(orientation);
            // notify layout listeners once the new layout pass completes
            if (getWindow() != null) {
                // The activity acts as its own one-shot layout listener: onGlobalLayout removes it
                // after the first layout pass.
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
            Intent intent = new Intent("_ORIENTATION");
            intent.putExtra("configuration", newConfig);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Uses the orientation already stored by onConfigurationChanged.
        notifyLayoutListeners(orientation);
        if (getWindow() != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private void notifyOrientationListeners(int orientation) {
        for (OrientationListener orientationListener : orientationListeners) {
            orientationListener.onOrientationChanged(orientation);
        }
    }

    private void notifyLayoutListeners(int orientation) {
        for (OrientationListener orientationListener : orientationListeners) {
            orientationListener.onLayoutFinished(orientation);
        }
    }

    public void addOrientationListener(OrientationListener l) {
        if (l != null) {
            orientationListeners.add(l);
        }
    }

    public void removeOrientationListener(OrientationListener l) {
        orientationListeners.remove(l);
    }

    public void clearOrientationListeners() {
        orientationListeners.clear();
    }
}
