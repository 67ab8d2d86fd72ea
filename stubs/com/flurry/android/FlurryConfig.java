/*
 * Stand-in for Flurry Config, Flurry's remote config (com.flurry.android:analytics, not served).
 * The Flurry server is not reachable from this build, so a fetch ends in onFetchError (not
 * retrying) on the main thread, no value is ever fetched and getString gives the defaults.
 */
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class FlurryConfig {
    private static final FlurryConfig INSTANCE = new FlurryConfig();
    private final List<FlurryConfigListener> listeners = new ArrayList<>();

    private FlurryConfig() {
    }

    public static FlurryConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    public void fetchConfig() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FlurryConfigListener listener : snapshot()) {
                listener.onFetchError(false);
            }
        });
    }

    public boolean activateConfig() {
        for (FlurryConfigListener listener : snapshot()) {
            listener.onActivateComplete(false);
        }
        return true;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    private synchronized List<FlurryConfigListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
