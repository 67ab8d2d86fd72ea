/*
 * Keeps one lazily created instance, under a synchronized getter, that wraps a Handler on the main
 * looper, so posted runnables run on the main thread. removeAllCallbacks and release drop every
 * pending runnable and message on this handler, and the instance stays usable afterwards.
 * getHandler and getMainHandler return the same handler.
 */
package com.tordania.pdfview.share.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    private Handler handler = null;

    private TaskExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void removeCallback(Runnable r) {
        handler.removeCallbacks(r);
    }

    public Handler getHandler() {
        return handler;
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void release() {
        removeAllCallbacks();
    }

    public void removeAllCallbacks() {
        if (handler != null) {
            // A null token makes removeCallbacksAndMessages clear everything queued on this
            // handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Handler getMainHandler() {
        return handler;
    }

    /**
     * 安全清除
     *
     * @param runnable
     */
    public void removeCallbackSafely(Runnable runnable) {
        if (null != runnable) {
            handler.removeCallbacks(runnable);
        }
    }
}
