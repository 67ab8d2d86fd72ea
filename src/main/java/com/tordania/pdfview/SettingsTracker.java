/*
 * A singleton created eagerly when the class loads, which reports the user's setting states to
 * analytics. logSettings builds a bundle of three cloud-service entries, each set to the localized
 * on or off string according to UserSession, and logs it under "settings". It then logs the label
 * setting as a separate event. MainActivity calls logSettings from onDestroy, and MyApplication
 * calls refreshSettings during startup.
 */
package com.tordania.pdfview;

import android.content.Context;
import android.os.Bundle;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

public final class SettingsTracker {
    private static SettingsTracker instance = new SettingsTracker();

    private SettingsTracker() {
    }

    public static SettingsTracker getInstance() {
        return instance;
    }

    public void refreshSettings(Context context) {
    }

    public void logSettings(Context context) {
        Bundle params = new Bundle();
        // The values are resource strings, so the logged text follows the device language rather
        // than a fixed token.
        params.putString("cloudDropbox", context.getResources().getString(UserSession.getInstance().hasDropBoxToken() ? R.string.als_settings_label_on : R.string.als_settings_label_off));
        params.putString("cloudGoogleDrive", context.getResources().getString(UserSession.getInstance().hasGoogleAccount() ? R.string.als_settings_label_on : R.string.als_settings_label_off));
        params.putString("cloudOneDrive", context.getResources().getString(UserSession.getInstance().isOneDrive() ? R.string.als_settings_label_on : R.string.als_settings_label_off));
        EventLogger.logBundle("settings", params);
        // The condition is negated, so a disabled label setting maps to the off string and an
        // enabled one to the on string.
        EventLogger.logEventWithResource("settings", "label", !SettingsDatabase.isLabelEnabled(context) ? R.string.als_settings_label_off : R.string.als_settings_label_on);
    }
}
