/*
 * Registered by OrientationLock for the local "_ORIENTATION" action; each broadcast posts every
 * task in the lock's receiverTasks to the activity's main thread.
 */
package com.tordania.pdfview.share.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RotationReceiver extends BroadcastReceiver {
    final OrientationLock owner;

    RotationReceiver(OrientationLock lock) {
        owner = lock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.dispatchTasks(owner.receiverTasks);
    }
}
