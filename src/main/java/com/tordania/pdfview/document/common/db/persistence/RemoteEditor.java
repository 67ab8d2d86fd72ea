/*
 * Buffers preference edits in a Bundle and sends them as one ContentResolver.call to a provider
 * URI, with the preference file name as the call argument. Each put or remove writes into the
 * pending bundle under the object lock. commit and apply hand that bundle off and pick a method
 * name that says whether a clear was requested. They try the call twice, and after a second
 * failure they write the same values into local SharedPreferences of the same name.
 */
package com.tordania.pdfview.document.common.db.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

class RemoteEditor implements Editor {
    private boolean clearRequested;
    private Context context;
    private String name;
    /**
     * Holds the edits made since the last commit or apply; it is replaced rather than emptied when
     * those run, so later puts land in a fresh bundle.
     */
    private Bundle pending;
    private Uri uri;

    RemoteEditor(Context ctx, Uri remoteUri, String name) {
        this.context = ctx;
        this.uri = remoteUri;
        this.name = name;
        this.pending = new Bundle();
    }

    public Editor putString(String key, String val) {
        synchronized (this) {
            this.pending.putString(key, val);
        }
        return this;
    }

    public Editor putStringSet(String key, Set<String> val) {
        synchronized (this) {
            // A Set is stored as a string ArrayList, since that is the list form the bundle can
            // carry.
            this.pending.putStringArrayList(key, BundleUtils.toArrayList(val));
        }
        return this;
    }

    public Editor putInt(String key, int val) {
        synchronized (this) {
            this.pending.putInt(key, val);
        }
        return this;
    }

    public Editor putLong(String key, long val) {
        synchronized (this) {
            this.pending.putLong(key, val);
        }
        return this;
    }

    public Editor putFloat(String key, float val) {
        synchronized (this) {
            this.pending.putFloat(key, val);
        }
        return this;
    }

    public Editor putBoolean(String key, boolean val) {
        synchronized (this) {
            this.pending.putBoolean(key, val);
        }
        return this;
    }

    public Editor remove(String key) {
        synchronized (this) {
            // Removal is recorded as a null string entry under the key rather than by deleting the
            // key from the bundle, so the removal is sent along with the other edits.
            this.pending.putString(key, null);
        }
        return this;
    }

    public Editor clear() {
        // This is only a flag: the clear is carried by the method name chosen at commit or apply
        // time, not by the bundle.
        this.clearRequested = true;
        return this;
    }

    public boolean commit() {
        boolean result = true;
        synchronized (this) {
            // Taking the bundle and flag and resetting both in one locked step means edits made
            // after this point go into the next batch, not this one.
            Bundle values = this.pending;
            boolean clear = this.clearRequested;
            this.pending = new Bundle();
            this.clearRequested = false;
            // For example, clear() followed by putInt and then commit sends method commitWithClear
            // with the int in the extras bundle.
            String method = clear ? "commitWithClear" : "commit";
            Bundle response;
            try {
                response = this.context.getContentResolver().call(this.uri, method, this.name, values);
                BundleUtils.checkNotNull(response);
            } catch (Throwable e) {
                // The identical call is retried once; only a second failure falls back to local
                // storage.
                try {
                    response = this.context.getContentResolver().call(this.uri, method, this.name, values);
                    BundleUtils.checkNotNull(response);
                    RemotePreferences.callback.onSuccess();
                } catch (Throwable e2) {
                    RemotePreferences.callback.onFailure();
                    BundleUtils.logError(e2);
                    // The last argument is false here and true in apply; the fallback's reply
                    // bundle is then read the same way as a provider reply.
                    response = BundleUtils.handleWrite(getLocalPreferences(), values, clear, false);
                }
            }
            BundleUtils.rethrowFromBundle(response);
            // The boolean outcome from the provider or from the fallback is returned under
            // data_result.
            result = response.getBoolean("data_result");
        }
        return result;
    }

    public void apply() {
        synchronized (this) {
            Bundle values = this.pending;
            boolean clear = this.clearRequested;
            this.pending = new Bundle();
            this.clearRequested = false;
            String method = clear ? "applyWithClear" : "apply";
            Bundle response;
            try {
                response = this.context.getContentResolver().call(this.uri, method, this.name, values);
                BundleUtils.checkNotNull(response);
            } catch (Throwable e) {
                try {
                    response = this.context.getContentResolver().call(this.uri, method, this.name, values);
                    BundleUtils.checkNotNull(response);
                    RemotePreferences.callback.onSuccess();
                } catch (Throwable e2) {
                    RemotePreferences.callback.onFailure();
                    BundleUtils.logError(e2);
                    response = BundleUtils.handleWrite(getLocalPreferences(), values, clear, true);
                }
            }
            // apply also checks the reply for a carried exception, but it ignores data_result and
            // returns nothing.
            BundleUtils.rethrowFromBundle(response);
        }
    }

    /**
     * Opens the same file name the provider is asked about, with MODE_MULTI_PROCESS.
     */
    private SharedPreferences getLocalPreferences() {
        return this.context.getSharedPreferences(this.name, Context.MODE_MULTI_PROCESS);
    }
}
