package com.tordania.pdfview.share.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A unit of database work queued through {@link DatabaseManager#execute(DatabaseTask)}. The
 * database thread calls {@link #execute(WeakReference)}, which runs {@link #doInBackground} there;
 * {@link #onPostExecute} and then the callback get the result on the main thread.
 */
public abstract class DatabaseTask<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * One main-thread handler is shared by all tasks and created on first use.
     */
    private static Handler mainHandler;

    private final Callback<T> callback;
    /** When true the task is skipped once its manager is stopping (a destroy is queued). */
    private final boolean canceledWhenStop;

    public DatabaseTask() {
        this(null, false);
    }

    public DatabaseTask(Callback<T> callback) {
        this(callback, false);
    }

    public DatabaseTask(boolean canceledWhenStop) {
        this(null, canceledWhenStop);
    }

    private DatabaseTask(Callback<T> callback, boolean canceledWhenStop) {
        this.callback = callback;
        this.canceledWhenStop = canceledWhenStop;
    }

    /** Runs on the database thread; the DAOs of the manager may be used here. */
    public abstract T doInBackground(DatabaseManager manager);

    /** Runs on the main thread with the result of {@link #doInBackground}, before the callback. */
    public void onPostExecute(DatabaseManager manager, T result) {
    }

    public final void execute(WeakReference<DatabaseManager> managerRef) {
        // The weak reference keeps a queued task from holding the manager alive. If the manager
        // was collected, the task is dropped.
        final DatabaseManager manager = managerRef != null ? managerRef.get() : null;
        // A skipped task runs nothing: neither doInBackground, onPostExecute nor the callback.
        if (manager == null || (canceledWhenStop && !manager.isReady())) {
            return;
        }
        final T result = doInBackground(manager);
        // The lock keeps two threads running tasks at once from creating two handlers.
        synchronized (DatabaseTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // The result is posted even when null, so the callback always hears back once
        // doInBackground has run.
        mainHandler.post(() -> {
            onPostExecute(manager, result);
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }
}
