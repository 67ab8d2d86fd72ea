/*
 * Sets up shared services when the process starts and exposes a process-wide instance.
 * attachBaseContext first calls StreamFileHooks.initialize. onCreate then disables Logger debug
 * output, records the instance and runs initialize, which calls StreamFileHooks.release and sets
 * up the database, storage, preferences, analytics and cloud-drive helpers.
 * getInstance(Application) can also build an instance by hand when none exists, attaching the
 * given app as the base context and calling onCreate itself.
 */
package com.tordania.pdfview;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tordania.pdfview.file.StreamFileHooks;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.analytics.AnalyticsInitializer;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.util.AppPreferences;
import com.tordania.pdfview.share.util.StorageUtil;

import com.google.firebase.iid.InstanceIdResult;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

public class MyApplication extends BaseApplication {
    // Variable used to share the global instance
    private static MyApplication sInstance;

    /**
     * synchronized so that two threads cannot both build an instance. It returns null only when no
     * instance exists and app is null.
     */
    public static synchronized MyApplication getInstance(Application app) {
        // Create a new instance if it's not available
        if (sInstance == null && app != null) {
            sInstance = new MyApplication();
            // Attach the base context to the application instance
            sInstance.attachBaseContext(app);
            // Initialize the application
            sInstance.onCreate();
        }
        return sInstance;
    }
    private void initialize() {
        // This runs after attachBaseContext, so StreamFileHooks.release follows the initialize
        // call made there.
        SettingsTracker.getInstance().refreshSettings(this);
        StreamFileHooks.release();
        DatabaseManager.getInstance(this);
        StorageUtil.init(this);
        AppPreferences.initialize(this);
        EventLogger.configure(this, true);
        GoogleAuthManager.init(this);
        OneDriveSessionHolder.init(this);
        AnalyticsInitializer.initWithContext(this, getChannel(), false);
    }
    private static void handleToken(String tag, InstanceIdResult token) {
    }
    private static void logTokenFailure(String tag, Exception e) {
        // Only the exception's cause is passed to Log.w, not the exception itself.
        Log.w(tag, "getInstanceId failed", e.getCause());
    }
    private void getToken() {
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        StreamFileHooks.initialize();
    }

    @Override
    public void onCreate() {
        Logger.setDebug(false);
        super.onCreate();
        // Assigning here also covers the system-created instance, so the no-argument getInstance
        // is non-null once onCreate has run.
        sInstance = this;
        initialize();
        getToken();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Shuts down every TaskExecutor pool when the application terminates.
        TaskExecutor.shutdownAll();
    }
    public static MyApplication getInstance() {
        return sInstance;
    }
}
