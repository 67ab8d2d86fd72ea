/*
 * Stand-in for the private ad SDK's entry point (pdfs.editors.apps.AdCenter, not a public library
 * and not to be had). A plain ad network that shows nothing: init reports ready (status 1) and
 * from then on tells the listener of every activity created and started, as the SDK does; an ad
 * loads as an empty ad, and showing it displays nothing and reports it dismissed at once.
 * Callbacks arrive on the main thread, after the call that caused them, like the SDK's. No ad
 * unit ids are configured here, so getID lists none.
 */
package pdfs.editors.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class AdCenter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RequestListener requestListener;
    private static AdsListener adsListener;
    private static boolean enabled = true;
    private static Application hooked;

    private AdCenter() {
    }

    public static void init(Activity activity, String appId, int option, RequestListener listener) {
        requestListener = listener;
        Application app = activity.getApplication();
        if (hooked != app) {
            hooked = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle state) {
                    if (requestListener != null) requestListener.onScreenCreated(a);
                }

                @Override
                public void onActivityStarted(Activity a) {
                    if (requestListener != null) requestListener.onScreenStart(a);
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                }
            });
        }
        MAIN.post(() -> listener.onFinish(1, ""));
    }

    public static void setAdListener(AdsListener listener) {
        adsListener = listener;
    }

    public static void setEnableAds(boolean enable) {
        enabled = enable;
    }

    public static void loadAds(Activity activity, String paramName) {
        MAIN.post(() -> {
            if (adsListener == null) return;
            adsListener.onStartLoad(paramName);
            if (enabled) {
                adsListener.onLoaded(paramName);
            } else {
                adsListener.onError(paramName, "ads disabled");
            }
        });
    }

    public static void showAds(Activity activity, String paramName) {
        MAIN.post(() -> {
            if (adsListener != null) adsListener.onDismissed(paramName);
        });
    }

    public static void loadAndShow(Activity activity, String paramName) {
        loadAds(activity, paramName);
        showAds(activity, paramName);
    }

    /** The ad unit ids of one ad type for one slot, as {"ads":[{"type":..,"id":..}]}. */
    public static String getID(String type, String paramName, Context context) {
        return "{\"ads\":[]}";
    }
}
