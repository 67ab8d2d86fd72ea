/*
 * Stores strings in one private SharedPreferences file, named from the package name plus a fixed
 * suffix, through a single static instance created by initialize. Before initialize runs, reads
 * return the default and writes are dropped.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static AppPreferences instance;
    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        String name = context.getPackageName() + "pref_kingsort";
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call has any effect. The application context is kept, so the instance does
     * not hold on to an activity. The method is synchronized so two threads cannot both build an
     * instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            return;
        }
        instance = new AppPreferences(context.getApplicationContext());
    }

    /**
     * The stored text for key, or defValue when there is none or initialize has not run.
     */
    public static String getString(String key, String defValue) {
        return instance == null ? defValue : instance.preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        if (instance != null) {
            // apply updates the in-memory values at once and writes to disk asynchronously.
            instance.preferences.edit().putString(key, value).apply();
        }
    }
}
