/*
 * Process-wide static state for the scanning SDK: the application context, a server URL and
 * several flags. getContext returns null until init has run. init stores the context and, for a
 * non-null config, takes serverUrl from the app key and passes the app id and model type to
 * PathConfig before marking the SDK initialized. createModel is synchronized on the class and
 * delegates to ModelProvider.
 */
package app.scan;

import android.content.Context;

import app.classifier.ModelProvider;
import app.classifier.Models.ModelType;
import app.classifier.Processor;
import app.prefs.PathConfig;

public class App {

    public static Context getContext() {
        return appContext;
    }

    private static Context appContext;
    private static String serverUrl;
    private static boolean ready = false;
    private static boolean debug = false;
    private static boolean offlineMode = false;
    private static boolean initialized = false;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }


    public static boolean isReady() {
        return ready;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }


    public static void init(Context context, ScanSdkConfig scanSdkConfig) {
        appContext = context;

        if (scanSdkConfig != null) {
            serverUrl = scanSdkConfig.getAppKey();
            PathConfig.setSoPath(scanSdkConfig.getAppId());
            PathConfig.setGlobalModelVersion(scanSdkConfig.getModelType());
        }

        initialized = true;
    }


    public static synchronized <T extends Processor> T createModel(Context context, ModelType modelType) {
        return ModelProvider.createModel(context, modelType);
    }

    public static void setDebug(boolean debug) {
        App.debug = debug;
    }

}
