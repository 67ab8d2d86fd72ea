package com.tordania.pdfview.document.common.db.observer;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own directory watcher: start and stop requests run in order on the watcher's own
 * handler thread, and the shared observer thread turns them into platform watches whose events
 * arrive in onEvent.
 */
public abstract class FileObserver {
    /**
     * One observer thread is shared by all watchers and hands out their descriptors.
     */
    static final ObserverThread observerThread = new ObserverThread();

    final String path;
    final int mask;
    /**
     * -1 means no platform watch; issued descriptors start at 0.
     */
    Integer watchDescriptor = -1;
    Handler handler;
    HandlerThread handlerThread;

    public FileObserver(String path, int mask) {
        this.path = path;
        this.mask = mask;
    }

    public abstract void onEvent(int event, String path);

    public synchronized void startWatching() {
        // The handler thread is made once and reused, so repeated starts queue further start tasks
        // on it.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("FileObserver:" + path);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new StartWatchTask(this));
    }

    public synchronized void stopWatching() {
        // Stopping before any start does nothing, as there is no handler to run the task on.
        if (handler != null) {
            handler.post(new StopWatchTask(this));
        }
    }

    /** Keeps one platform watch per descriptor and forwards its events to the owner. */
    static final class ObserverThread {
        private final Map<Integer, android.os.FileObserver> watches = new HashMap<>();
        private int nextDescriptor;

        synchronized Integer startWatching(String path, String watchedPath, int mask, FileObserver owner) {
            android.os.FileObserver watch = new android.os.FileObserver(watchedPath, mask) {
                @Override
                public void onEvent(int event, String name) {
                    // The platform names the file relative to the folder; the watchers take full paths.
                    owner.onEvent(event, name == null ? watchedPath : new java.io.File(watchedPath, name).getPath());
                }
            };
            watch.startWatching();
            // Descriptors count up from 0 and are never reused, so a stale descriptor finds no
            // watch.
            watches.put(nextDescriptor, watch);
            return nextDescriptor++;
        }

        /**
         * An unknown or already removed descriptor is ignored.
         */
        synchronized void stopWatching(int descriptor, FileObserver owner) {
            android.os.FileObserver watch = watches.remove(descriptor);
            if (watch != null) {
                watch.stopWatching();
            }
        }
    }
}
