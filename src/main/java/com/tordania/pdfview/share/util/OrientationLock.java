/*
 * Runs queued Runnables on an activity's main thread when the system auto-rotate setting changes
 * or when a local "_ORIENTATION" broadcast arrives. The constructor registers a SettingsObserver
 * and a RotationReceiver, which pass observerTasks and receiverTasks respectively to
 * dispatchTasks. addTask fills only receiverTasks. release clears both lists and unregisters both,
 * and it needs the activity to still be reachable through the weak reference.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OrientationLock {
    /**
     * Weak so that this object does not keep the activity alive.
     */
    private final WeakReference<Activity> activityRef;
    final List<Runnable> observerTasks = new ArrayList<>();
    final List<Runnable> receiverTasks = new ArrayList<>();
    private BroadcastReceiver rotationReceiver;
    private ContentObserver settingsObserver;

    public OrientationLock(Activity activity) {
        settingsObserver = new SettingsObserver(this, new Handler());
        rotationReceiver = new RotationReceiver(this);

        activityRef = new WeakReference<>(activity);
        // A local broadcast, so only senders in this process can trigger it.
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .registerReceiver(rotationReceiver, new IntentFilter("_ORIENTATION"));
        // true also delivers changes to URIs below the setting's URI.
        activityRef.get().getContentResolver().registerContentObserver(
                Settings.System.getUriFor("accelerometer_rotation"), true, settingsObserver);
    }

    /**
     * Each task is posted to a new Handler on the activity's main looper, so it runs on the UI
     * thread. Nothing runs once the activity has been collected.
     */
    void dispatchTasks(List<Runnable> list) {
        if (activityRef != null && activityRef.get() != null) {
            Handler handler = new Handler(activityRef.get().getMainLooper());
            for (Runnable task : list) {
                handler.post(task);
            }
        }
    }

    public static boolean isAutoRotateEnabled(Activity activity) {
        // A missing setting reads as 0, which counts as off; only 1 means on.
        int rotation = Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0);
        return rotation == 1;
    }

    public void addTask(Runnable task) {
        synchronized (receiverTasks) {
            receiverTasks.add(task);
        }
    }

    /**
     * The lists are cleared first, so a notification arriving during unregistering has nothing
     * left to post. Nulling the fields makes a second call skip the unregister steps.
     */
    public void release() {
        observerTasks.clear();
        receiverTasks.clear();

        if (settingsObserver != null) {
            activityRef.get().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
        if (rotationReceiver != null) {
            LocalBroadcastManager.getInstance(activityRef.get().getApplicationContext())
                    .unregisterReceiver(rotationReceiver);
            rotationReceiver = null;
        }
    }
}
