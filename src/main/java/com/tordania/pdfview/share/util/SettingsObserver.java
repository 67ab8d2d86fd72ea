/*
 * Registered by OrientationLock on the auto-rotate setting; each change posts the lock's
 * observerTasks to the activity's main thread.
 */
package com.tordania.pdfview.share.util;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final OrientationLock owner;

    SettingsObserver(OrientationLock lock, Handler handler) {
        super(handler);
        owner = lock;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.dispatchTasks(owner.observerTasks);
    }
}
