/*
 * Stand-in for ARouter's runtime (com.alibaba:arouter-api 1.5.2, class ARouter). The real runtime
 * loads route tables that arouter-compiler generates, and finds them by scanning the APK's dex
 * files; a JVM run (Robolectric) has no dex files. This one builds the table itself from the
 * @Route annotations (class-file retention) of the compiled classes in the application's package
 * (RouteTable), then navigates like the real one: an activity route starts the activity with the
 * postcard's extras, flags and transition; any other route hands back a new instance (fragments
 * get the extras as arguments).
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Map<String, Class<?>> routes;
    private static Context appContext;

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        appContext = application;
        if (routes == null) {
            routes = RouteTable.scan(ARouter.class.getClassLoader(), application.getPackageName());
        }
    }

    public static ARouter getInstance() {
        if (routes == null) {
            // Throws IllegalStateException where ARouter throws its InitException; the message is
            // the same.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path);
    }

    /** Runs the "$$ARouter$$Autowired" helper that arouter-compiler writes for a class with @Autowired fields. */
    public void inject(Object thiz) {
        try {
            Class<?> helper = Class.forName(thiz.getClass().getName() + "$$ARouter$$Autowired");
            helper.getMethod("inject", Object.class).invoke(helper.getConstructor().newInstance(), thiz);
        } catch (ClassNotFoundException noAutowiredFields) {
            // such a class has nothing to fill
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called by Postcard.navigation; requestCode < 0 starts without a result. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        final Context current = context == null ? appContext : context;
        // Registered interceptors never run here, unlike ARouter, where they run before an
        // activity route starts.
        if (Activity.class.isAssignableFrom(destination)) {
            final Intent intent = new Intent(current, destination);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) {
                intent.setFlags(postcard.getFlags());
            }
            if (!(current instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Runnable start = () -> {
                if (requestCode >= 0 && current instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) current, intent, requestCode, null);
                } else {
                    current.startActivity(intent);
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
                    ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                new Handler(Looper.getMainLooper()).post(start);
            }
            return null;
        }
        // Each call builds a new instance; ARouter keeps one instance per IProvider route and
        // calls its init.
        try {
            Object instance = destination.getConstructor().newInstance();
            if (instance instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) instance).setArguments(postcard.getExtras());
            } else if (instance instanceof android.app.Fragment) {
                ((android.app.Fragment) instance).setArguments(postcard.getExtras());
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Fetch fragment instance error, " + destination.getName(), e);
            return null;
        }
    }
}
