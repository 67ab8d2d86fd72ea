/*
 * Implements SharedPreferences by forwarding reads and listener registration to a content provider
 * through ContentResolver.call. Each call passes a method name, the preference name and a Bundle
 * of arguments, and replies are read under data_result. When directAccess is off, instances are
 * cached per preference name. A failed call is retried once; if the retry also fails, the static
 * callback is told, the error is logged, and the request is answered from local SharedPreferences
 * of the same name. Opening those local preferences sets localPrefs, after which every later read,
 * edit and listener call on that instance goes straight to the local file.
 */
package com.tordania.pdfview.document.common.db.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RemotePreferences implements SharedPreferences {
    /**
     * While this is true, which is the default, getPreferences skips the provider and the cache
     * and returns the platform preferences directly.
     */
    public static boolean directAccess = true;

    /**
     * Created lazily under the class lock, it holds one instance per preference name for the
     * process.
     */
    private static Map<String, RemotePreferences> instances;
    /**
     * Holds listeners for provider-backed change notifications; it is package-visible, and the
     * observer is built with this instance.
     */
    Set<OnSharedPreferenceChangeListener> listeners;
    private Context context;
    private String name;
    /**
     * Stays null until a fallback or getPreferences opens local preferences; once it is set, the
     * instance stays in local mode.
     */
    private SharedPreferences localPrefs;
    private ContentObserver observer;
    private Uri uri;

    /**
     * onSuccess follows a provider call that worked on a second attempt, and onFailure comes just
     * before the local fallback is used.
     */
    public interface FallbackCallback {
        void onFailure();

        void onSuccess();
    }

    public static SharedPreferences getPreferences(Context ctx, String pref) {
        if (directAccess) {
            return ctx.getSharedPreferences(pref, Context.MODE_MULTI_PROCESS);
        }
        RemotePreferences remotePrefs;
        synchronized (RemotePreferences.class) {
            if (instances == null) {
                instances = new HashMap();
            }
            remotePrefs = instances.get(pref);
            if (remotePrefs == null) {
                // The cache holds the application context rather than the caller's context.
                remotePrefs = new RemotePreferences(ctx.getApplicationContext(), pref);
                instances.put(pref, remotePrefs);
            }
            // A cached instance that has already switched to local mode gets its local preferences
            // reopened from the caller's context.
            if (remotePrefs.usesLocalPrefs()) {
                remotePrefs.localPrefs = ctx.getSharedPreferences(pref, Context.MODE_MULTI_PROCESS);
            }
        }
        return remotePrefs;
    }

    private RemotePreferences(Context ctx, String pref) {
        this.context = ctx;
        this.name = pref;
        // The provider URI is derived by BundleUtils from this context.
        this.uri = Uri.parse(BundleUtils.providerUri(ctx));
    }

    private boolean usesLocalPrefs() {
        return this.localPrefs != null;
    }

    public Map<String, ?> getAll() {
        return BundleUtils.toMap(invoke("getAll", null));
    }

    public String getString(String key, String defaultVal) {
        Bundle args = keyBundle(key);
        // The default is sent to the provider and is also returned if the reply lacks data_result.
        args.putString("default_value", defaultVal);
        return invoke("getString", args).getString("data_result", defaultVal);
    }

    public Set<String> getStringSet(String key, Set<String> defaultVal) {
        Bundle args = keyBundle(key);
        // The default set goes out as a string list, and the reply list is turned back into a set
        // by BundleUtils.
        args.putStringArrayList("default_value", BundleUtils.toArrayList(defaultVal));
        return BundleUtils.toStringSet(invoke("getStringSet", args).getStringArrayList("data_result"));
    }

    public int getInt(String key, int defaultVal) {
        Bundle args = keyBundle(key);
        args.putInt("default_value", defaultVal);
        return invoke("getInt", args).getInt("data_result", defaultVal);
    }

    public long getLong(String key, long defaultVal) {
        Bundle args = keyBundle(key);
        args.putLong("default_value", defaultVal);
        return invoke("getLong", args).getLong("data_result", defaultVal);
    }

    public float getFloat(String key, float defaultVal) {
        Bundle args = keyBundle(key);
        args.putFloat("default_value", defaultVal);
        return invoke("getFloat", args).getFloat("data_result", defaultVal);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        Bundle args = keyBundle(key);
        args.putBoolean("default_value", defaultVal);
        return invoke("getBoolean", args).getBoolean("data_result", defaultVal);
    }

    public boolean contains(String key) {
        return invoke("contains", keyBundle(key)).getBoolean("data_result", false);
    }

    public Editor edit() {
        // In local mode, editors write straight to the local file; otherwise each edit() returns a
        // new RemoteEditor with its own pending bundle.
        if (usesLocalPrefs()) {
            return getLocalPreferences().edit();
        }
        return new RemoteEditor(this.context, this.uri, this.name);
    }

    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (usesLocalPrefs()) {
            getLocalPreferences().registerOnSharedPreferenceChangeListener(listener);
        } else if (listener != null) {
            if (this.listeners == null) {
                this.listeners = new HashSet();
            }
            this.listeners.add(listener);
            // Only the first listener sets up the observer and the provider registration; later
            // listeners just join the set. The observer watches the child URI named after the
            // preference, including descendants, and delivers on the main thread.
            if (this.observer == null) {
                this.observer = new PrefChangeObserver(this, new Handler(Looper.getMainLooper()));
                try {
                    this.context.getContentResolver().registerContentObserver(Uri.withAppendedPath(this.uri, this.name), true, this.observer);
                    BundleUtils.checkNotNull(this.context.getContentResolver().call(this.uri, "registerListener", this.name, null));
                } catch (Throwable e) {
                    try {
                        this.context.getContentResolver().registerContentObserver(Uri.withAppendedPath(this.uri, this.name), true, this.observer);
                        BundleUtils.checkNotNull(this.context.getContentResolver().call(this.uri, "registerListener", this.name, null));
                        callback.onSuccess();
                    } catch (Throwable e2) {
                        callback.onFailure();
                        BundleUtils.logError(e2);
                        // Registering on local preferences also opens them, which switches this
                        // instance to local mode.
                        getLocalPreferences().registerOnSharedPreferenceChangeListener(listener);
                    }
                }
            }
        }
    }

    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (usesLocalPrefs()) {
            getLocalPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        } else if (listener != null && this.listeners != null) {
            this.listeners.remove(listener);
            // Teardown happens only when the last listener leaves and an observer exists.
            if (this.listeners.size() == 0 && this.observer != null) {
                try {
                    this.context.getContentResolver().unregisterContentObserver(this.observer);
                    BundleUtils.checkNotNull(this.context.getContentResolver().call(this.uri, "unregisterListener", this.name, null));
                } catch (Throwable e) {
                    try {
                        this.context.getContentResolver().unregisterContentObserver(this.observer);
                        Bundle unregMsg = this.context.getContentResolver().call(this.uri, "unregisterListener", this.name, null);
                        BundleUtils.checkNotNull(unregMsg);
                        callback.onSuccess();
                    } catch (Throwable e2) {
                        callback.onFailure();
                        BundleUtils.logError(e2);
                        // Switches this instance to local preferences from now on
                        getLocalPreferences();
                    }
                }
                // The observer is cleared whatever the outcome, so a later registration builds a
                // new one.
                this.observer = null;
            }
        }
    }

    /**
     * This is the second attempt for invoke. On failure, the request is answered from local
     * preferences, and opening them switches the instance to local mode.
     */
    private Bundle callWithFallback(String method, Bundle args) {
        Bundle msg;
        try {
            msg = this.context.getContentResolver().call(this.uri, method, this.name, args);
            BundleUtils.checkNotNull(msg);
            callback.onSuccess();
        } catch (Throwable e) {
            callback.onFailure();
            BundleUtils.logError(e);
            return handleLocal(getLocalPreferences(), method, args);
        }
        // A reply can carry an exception, which BundleUtils rethrows here instead of letting it be
        // returned.
        BundleUtils.rethrowFromBundle(msg);
        return msg;
    }

    private Bundle invoke(String method, Bundle args) {
        if (usesLocalPrefs()) {
            return handleLocal(getLocalPreferences(), method, args);
        }
        Bundle response;
        try {
            response = this.context.getContentResolver().call(this.uri, method, this.name, args);
            BundleUtils.checkNotNull(response);
        } catch (Throwable e) {
            // Any throwable, including a null reply rejected by checkNotNull, leads to the retry.
            return callWithFallback(method, args);
        }
        BundleUtils.rethrowFromBundle(response);
        return response;
    }

    // Notified when a provider call succeeds on retry or falls back to local preferences
    public static FallbackCallback callback;

    /**
     * Serves a provider method name locally: contains and getAll have their own handlers, and
     * every other name, such as getInt, goes to handleGet with the same args.
     */
    private Bundle handleLocal(SharedPreferences prefs, String method, Bundle args) {
        if ("contains".equals(method)) {
            return BundleUtils.handleContains(prefs, args);
        }
        if ("getAll".equals(method)) {
            return BundleUtils.handleGetAll(prefs);
        }
        return BundleUtils.handleGet(prefs, method, args);
    }

    private SharedPreferences getLocalPreferences() {
        // Opening the file lazily is what flips usesLocalPrefs to true for the rest of this cached
        // instance's life.
        if (this.localPrefs == null) {
            this.localPrefs = this.context.getSharedPreferences(this.name, Context.MODE_MULTI_PROCESS);
        }
        return this.localPrefs;
    }

    private static Bundle keyBundle(String key) {
        // Each keyed read and contains request carries its key under data_key.
        Bundle args = new Bundle();
        args.putString("data_key", key);
        return args;
    }
}
