package com.tordania.pdfview.share.database.settings;

import android.content.Context;

import com.tordania.pdfview.share.database.DatabaseManager;

/**
 * The user's switches of the settings screen and the reader, kept in the settings table of the
 * database through PDFContentProvider, so every process reads the same values.
 */
public final class SettingsDatabase {

    /**
     * These key strings are stored in the settings table. Renaming one drops the user's choice
     * back to its default.
     */
    private static final String KEY_LABEL = "setting_label_enabled";
    private static final String KEY_SYNC = "setting_reading_record_sync";
    private static final String KEY_SCREEN_ON = "setting_keep_screen_on";
    private static final String KEY_VOLUME_KEY = "setting_volume_key_paging";
    private static final String KEY_BIND_FLAG = "wps_cloud_bind_flag";
    private static final String KEY_BOUND = "wps_cloud_bound";

    private SettingsDatabase() {
    }

    /** Labels (the label switch of the settings screen); on by default. */
    public static boolean isLabelEnabled(Context context) {
        return DatabaseManager.getBooleanProperty(context, KEY_LABEL, true);
    }

    public static void setLabelEnabled(Context context, boolean enabled) {
        DatabaseManager.setBooleanProperty(context, KEY_LABEL, enabled);
    }

    /**
     * Reading-record sync is on by default.
     */
    public static boolean isSyncEnabled(Context context) {
        return DatabaseManager.getBooleanProperty(context, KEY_SYNC, true);
    }

    public static void setSyncEnabled(Context context, boolean enabled) {
        DatabaseManager.setBooleanProperty(context, KEY_SYNC, enabled);
    }

    /**
     * This writes the same key isKeepScreenOn reads.
     */
    public static void setPinEnabled(Context context, boolean enabled) {
        DatabaseManager.setBooleanProperty(context, KEY_SCREEN_ON, enabled);
    }

    /**
     * Off by default.
     */
    public static boolean isKeepScreenOn(Context context) {
        return DatabaseManager.getBooleanProperty(context, KEY_SCREEN_ON, false);
    }

    /**
     * This writes the same key isVolumeKeyPagingEnabled reads.
     */
    public static void setOfflineEnabled(Context context, boolean enabled) {
        DatabaseManager.setBooleanProperty(context, KEY_VOLUME_KEY, enabled);
    }

    public static boolean isVolumeKeyPagingEnabled(Context context) {
        return DatabaseManager.getBooleanProperty(context, KEY_VOLUME_KEY, false);
    }

    /** Whether the settings database can be used (opened and its thread running). */
    public static boolean isAvailable(Context context) {
        DatabaseManager manager = DatabaseManager.getInstance(context);
        // getInstance may return null, which reads as not available.
        return manager != null && manager.isReady();
    }

    public static void setBindFlag(Context context, boolean flag) {
        DatabaseManager.setBooleanProperty(context, KEY_BIND_FLAG, flag);
    }

    public static void setBound(Context context, boolean bound) {
        DatabaseManager.setBooleanProperty(context, KEY_BOUND, bound);
    }
}
