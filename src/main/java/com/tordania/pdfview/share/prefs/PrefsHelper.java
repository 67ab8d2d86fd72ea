/*
 * Generic typed get and put over the app's default SharedPreferences, which are fetched from
 * BaseApplication on each call. The default value's class selects the getter, and the value's
 * class selects the setter.
 */
package com.tordania.pdfview.share.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordania.pdfview.share.BaseApplication;

public class PrefsHelper {

    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                BaseApplication.getInstance());
        // The generic cast is unchecked, so T must match the stored type, e.g. get("n", 0) returns
        // an Integer; a null or unsupported default returns null without reading.
        if (defaultValue instanceof String) {
            return (T) sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            // Reading a key that was stored with a different type makes SharedPreferences throw
            // ClassCastException.
            return (T) ((Integer) sharedPreferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) ((Boolean) sharedPreferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) ((Float) sharedPreferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) ((Long) sharedPreferences.getLong(key, (Long) defaultValue));
        } else {
            return null;
        }
    }

    /**
     * Values of any other type, including null, are skipped, yet commit still runs synchronously.
     */
    public static void put(String key, Object value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                BaseApplication.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }
}
