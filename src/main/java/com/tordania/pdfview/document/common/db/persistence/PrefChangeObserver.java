/*
 * On the caller's side, receives the provider's change notifications and relays them as
 * SharedPreferences change callbacks to the listeners held by the owning RemotePreferences. The
 * key is taken from the notification URI's last segment, and the owner is passed as the changed
 * preferences.
 */
package com.tordania.pdfview.document.common.db.persistence;

import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import java.util.ArrayList;

class PrefChangeObserver extends ContentObserver {
    final RemotePreferences owner;

    PrefChangeObserver(RemotePreferences prefs, Handler handler) {
        super(handler);
        this.owner = prefs;
    }

    /**
     * Returning true means notifications raised by this same process also reach the listeners.
     */
    public boolean deliverSelfNotifications() {
        return true;
    }

    public void onChange(boolean local, Uri uri) {
        if (this.owner.listeners != null && this.owner.listeners.size() != 0) {
            String key = BundleUtils.lastPathSegment(uri);
            // Iterating over a copy lets a listener unregister itself during the callback without
            // breaking the loop.
            for (SharedPreferences.OnSharedPreferenceChangeListener listener : new ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>(this.owner.listeners)) {
                listener.onSharedPreferenceChanged(this.owner, key);
            }
        }
    }
}
