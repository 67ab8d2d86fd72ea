/*
 * Lets other processes read, write and watch this app's SharedPreferences files through
 * ContentProvider.call, since the row-based query, insert, update and delete methods do nothing.
 * call passes the method name, the preference file name and an argument Bundle to dispatch, which
 * picks a BundleUtils handler by method name. Any throwable becomes an error Bundle instead of
 * crossing the binder. registerListener and unregisterListener keep at most one ChangeNotifier per
 * file, and each change is reported as a content URI ending in the file name and then the key.
 */
package com.tordania.pdfview.document.common.db.persistence;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AppDataProvider extends ContentProvider {
    /**
     * Keyed by preference file name and created on the first registration; the map also keeps each
     * registered listener reachable for as long as it stays registered.
     */
    private Map<String, OnSharedPreferenceChangeListener> listeners;

    /**
     * There is nothing to set up because preference files are opened on demand for each call.
     */
    public boolean onCreate() {
        return true;
    }

    /**
     * These table-style methods return zero or null, so all traffic goes through call.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Catching Throwable means even a NullPointerException from a null method name comes back as a
     * Bundle flagged operation_has_exception, which BundleUtils.rethrowFromBundle can turn back
     * into an exception.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        try {
            return dispatch(method, arg, extras);
        } catch (Throwable th) {
            return BundleUtils.errorBundle(th);
        }
    }

    private void registerPrefsListener(String prefName) {
        SharedPreferences prefs = getPreferences(prefName);
        if (this.listeners == null) {
            this.listeners = new HashMap();
        }
        // This duplicate check makes a repeated registerListener for the same file a no-op, so
        // notifications are never doubled.
        if (this.listeners.get(prefName) == null) {
            OnSharedPreferenceChangeListener listener = new ChangeNotifier(getContext(), prefName);
            this.listeners.put(prefName, listener);
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    private void unregisterPrefsListener(String prefName) {
        // Unregistering a file that was never registered does nothing.
        if (this.listeners != null && this.listeners.get(prefName) != null) {
            OnSharedPreferenceChangeListener listener = this.listeners.get(prefName);
            getPreferences(prefName).unregisterOnSharedPreferenceChangeListener(listener);
            this.listeners.remove(prefName);
        }
    }

    public Bundle dispatch(String method, String pref, Bundle args) {
        Bundle response;
        // The "get" prefix is tested first, so any name starting with get other than getAll goes
        // to handleGet, which returns a Bundle without data_result for names it doesn't know.
        if (method.startsWith("get")) {
            if ("getAll".equals(method)) {
                response = BundleUtils.handleGetAll(getPreferences(pref));
            } else {
                response = BundleUtils.handleGet(getPreferences(pref), method, args);
            }
        } else if ("apply".equals(method)) {
            // The two flags are clear and apply: for example, applyWithClear becomes
            // handleWrite(prefs, args, true, true), which wipes the file and then writes
            // asynchronously.
            response = BundleUtils.handleWrite(getPreferences(pref), args, false, true);
        } else if ("applyWithClear".equals(method)) {
            response = BundleUtils.handleWrite(getPreferences(pref), args, true, true);
        } else if ("commit".equals(method)) {
            response = BundleUtils.handleWrite(getPreferences(pref), args, false, false);
        } else if ("commitWithClear".equals(method)) {
            response = BundleUtils.handleWrite(getPreferences(pref), args, true, false);
        } else if ("contains".equals(method)) {
            response = BundleUtils.handleContains(getPreferences(pref), args);
        } else if ("registerListener".equals(method)) {
            registerPrefsListener(pref);
            response = Bundle.EMPTY;
        } else if (!"unregisterListener".equals(method)) {
            response = null;
        } else {
            unregisterPrefsListener(pref);
            response = Bundle.EMPTY;
        }
        return response;
    }

    private SharedPreferences getPreferences(String name) {
        // MODE_PRIVATE opens the file in this app's own data directory under the given name.
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static class ChangeNotifier implements OnSharedPreferenceChangeListener {
        private Uri baseUri;
        private Context context;

        ChangeNotifier(Context ctx, String pref) {
            this.context = ctx;
            this.baseUri = Uri.withAppendedPath(Uri.parse(BundleUtils.providerUri(ctx)), pref);
        }

        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // The key is appended as the last path segment, which is where PrefChangeObserver
            // reads it back.
            this.context.getContentResolver().notifyChange(Uri.withAppendedPath(this.baseUri, key), null);
        }
    }
}
