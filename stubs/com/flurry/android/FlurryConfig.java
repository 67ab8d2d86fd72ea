/*
 * Stand-in for Flurry Config, Flurry's remote config (com.flurry.android:analytics, not served).
 * Values live in two maps, fetched and active, as in Flurry; activateConfig makes the fetched
 * values active. The Flurry server is not reachable from this build, so a fetch ends in
 * onFetchError (not retrying) on the main thread and getString gives the defaults.
 */
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryConfig {
    private static final FlurryConfig INSTANCE = new FlurryConfig();
    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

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
        synchronized (this) {
            active.putAll(fetched);
        }
        for (FlurryConfigListener listener : snapshot()) {
            listener.onActivateComplete(false);
        }
        return true;
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = active.get(key);
        return value != null ? value : defaultValue;
    }

    private synchronized List<FlurryConfigListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
