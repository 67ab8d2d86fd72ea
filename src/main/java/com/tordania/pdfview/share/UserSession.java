/*
 * Singleton over the app's stored account and usage state, backed by two stores. Account fields
 * such as session id, email, name, mode and cloud tokens go through PrefStore. Prompt flags,
 * per-version counters and account-scoped strings live in the "wps_cloud_file_info"
 * SharedPreferences file. The instance is built on the first getInstance call and reads
 * BaseApplication.getInstance in its constructor, so BaseApplication.onCreate must have run first.
 */
package com.tordania.pdfview.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordania.pdfview.share.prefs.PrefStore;
import com.tordania.pdfview.share.util.AccountNameUtil;
import com.tordania.pdfview.share.util.DateUtils;

public class UserSession {
    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM
     * runs that initialization only once.
     */
    private static final class SingletonHolder {
        private static final UserSession instance = new UserSession();
    }

    public static final UserSession getInstance() {
        return SingletonHolder.instance;
    }

    private PrefStore store;
    private SharedPreferences prefs;
    private static final String PREF_WPS_SID = "wps_sid";
    private static final String PREF_ONE_DRIVE = "one_drive";
    private static final String PREF_ACCOUNT_NAME = "account_name";
    private static final String PREF_ACCOUNT_EMAIL = "account_email";
    private static final String PREF_ACCOUNT_MODE = "account_mode";
    private static final String PREF_HEADER_URL = "header_url";
    private static final String PREF_GOOGLE_ACCOUNT = "google_account";
    private static final String PREF_GOOGLE_DRIVE_EMAIL = "google_drive_email";
    private static final String PREFIX = "_pref";
    private static final String PREF_CHECK_VERSION_KEY = PREFIX + "_check_version_key";
    private static final String PREF_FIRST_COMMENT_DIALOG_DISMISS = "_pref_first_comment_dialog_dismiss";
    private static final String PREF_FIRST_OPEN_APP_TIME = "_pref_first_open_app_time";
    private static final String PREF_OPEN_APP_COUNT = "_pref_open_app_count";
    private static final String PREF_WIFI_REMINDER_KEY = PREFIX + "_wifi_reminder_key";
    private static final String PREF_RECENTLY_ICON_KEY = PREFIX + "_recently_icon_key";
    private static final String PREF_WPS_CLOUD_GROUP_INFO = "wps_cloud_group_info_value";
    private static final String PREF_SHOW_COMMENT_DIALOG = "290_pref_show_comment_dialog_key";
    private static final String PREF_NEW_VERSION_CODE_KEY = PREFIX + "_new_version_code_key";
    private static final String PREF_DROP_BOX_TOKEN = "drop_box_token_value";
    private static final String PREF_DROP_BOX_USER = "drop_box_user_value";

    public String getAccountString(String key) {
        // Example: with account mode "wps" and key "files", the stored key is "wpsfiles". With no
        // mode the method returns null; with a mode but no stored value it returns an empty
        // string.
        String prefixedKey = prefixedKey(key);
        if (TextUtils.isEmpty(prefixedKey)) {
            return null;
        }

        return prefs.getString(prefixedKey, "");
    }

    public void putPrefixedString(String key, String value) {
        String prefixedKey = prefixedKey(key);
        if (TextUtils.isEmpty(prefixedKey)) {
            return;
        }
        // Uses commit, so the write is synchronous and finished on return, unlike the apply calls
        // elsewhere.
        prefs.edit().putString(prefixedKey, value).commit();
    }

    // Keys are scoped to the current account mode; no mode means no key.
    private String prefixedKey(String key) {
        String accountPrefix = getAccountMode();
        if (TextUtils.isEmpty(accountPrefix)) {
            return null;
        }
        return accountPrefix + key;
    }

    private UserSession() {
        // application is null before BaseApplication.onCreate sets it. Any exception here leaves
        // SingletonHolder unusable, and later getInstance calls then throw NoClassDefFoundError.
        final BaseApplication application = BaseApplication.getInstance();
        store = new PrefStore(application);
        prefs = application.getSharedPreferences("wps_cloud_file_info", Context.MODE_PRIVATE);
    }

    public void clearLoginSession() {
        // Removes only the session id and email; name, mode, header URL and cloud tokens stay
        // stored.
        store.remove(PREF_WPS_SID);
        store.remove(PREF_ACCOUNT_EMAIL);
    }

    public void clearStore() {
        store.clear();
    }

    public void removeStoreKey(String key) {
        store.remove(key);
    }

    public void setWpsSid(String sid) {
        store.put(PREF_WPS_SID, sid);
    }

    public String getWpsSid() {
        // The cast assumes a String was stored under this key; a value of another type throws
        // ClassCastException.
        return (String) store.get(PREF_WPS_SID, "");
    }

    public void setAccountEmail(String email) {
        store.put(PREF_ACCOUNT_EMAIL, email);
    }

    public String getAccountEmail() {
        return (String) store.get(PREF_ACCOUNT_EMAIL, "");
    }

    public void setAccountName(String name) {
        store.put(PREF_ACCOUNT_NAME, name);
    }

    public String getAccountName() {
        // Falls back to AccountNameUtil's default name when no name is stored.
        return (String) store.get(PREF_ACCOUNT_NAME, AccountNameUtil.getDefaultName());
    }

    public boolean isOneDrive() {
        return (Boolean) store.get(PREF_ONE_DRIVE, false);
    }

    public void setOneDrive(Boolean value) {
        store.put(PREF_ONE_DRIVE, value);
    }

    public void setAccountMode(String email) {
        store.put(PREF_ACCOUNT_MODE, email);
    }

    public String getAccountMode() {
        return (String) store.get(PREF_ACCOUNT_MODE, "");
    }

    public String getGroupInfo() {
        return (String) store.get(PREF_WPS_CLOUD_GROUP_INFO, "");
    }

    public void setGroupInfo(String groupInfo) {
        store.put(PREF_WPS_CLOUD_GROUP_INFO, groupInfo);
    }

    public String getHeaderUrl() {
        return (String) store.get(PREF_HEADER_URL, "");
    }

    public void setHeaderUrl(String headerUrl) {
        store.put(PREF_HEADER_URL, headerUrl);
    }

    public void setGoogleAccount(String token) {
        store.put(PREF_GOOGLE_ACCOUNT, token);
    }

    public boolean hasGoogleAccount() {
        // A missing or empty value counts as no account.
        return !TextUtils.isEmpty((String) store.get(PREF_GOOGLE_ACCOUNT, ""));
    }

    public void setGoogleDriveEmail(String email) {
        store.put(PREF_GOOGLE_DRIVE_EMAIL, email);
    }

    public void setDropBoxToken(String token) {
        store.put(PREF_DROP_BOX_TOKEN, token);
    }

    public String getDropBoxToken() {
        return (String) store.get(PREF_DROP_BOX_TOKEN, "");
    }

    public void setDropBoxUser(String token) {
        store.put(PREF_DROP_BOX_USER, token);
    }

    public boolean hasDropBoxToken() {
        return !TextUtils.isEmpty(getDropBoxToken());
    }

    public void setCommentDialogShown(boolean isCommentDialogShown) {
        // This key is a fixed string, not built from a version code argument, so the flag persists
        // across versions.
        prefs.edit().putBoolean(PREF_SHOW_COMMENT_DIALOG, isCommentDialogShown).apply();
    }

    public boolean isCommentDialogShown() {
        return prefs.getBoolean(PREF_SHOW_COMMENT_DIALOG, false);
    }

    public void setRecentlyIconShown(boolean isRecentlyIconShown) {
        prefs.edit().putBoolean(PREF_RECENTLY_ICON_KEY, isRecentlyIconShown).apply();
    }

    public boolean isRecentlyIconShown() {
        return prefs.getBoolean(PREF_RECENTLY_ICON_KEY, false);
    }

    public void markCommentDialogDismissed(int versionCode) {
        // Per-version keys prepend the decimal version code: versionCode 290 gives
        // "290_pref_first_comment_dialog_dismiss", so each version starts with fresh flags and
        // counters.
        prefs.edit().putBoolean(versionCode+PREF_FIRST_COMMENT_DIALOG_DISMISS, true).apply();
    }

    public boolean isCommentDialogDismissed(int versionCode) {
        return prefs.getBoolean(versionCode + PREF_FIRST_COMMENT_DIALOG_DISMISS, false);
    }

    public void setFirstOpenAppTime(int versionCode, long time) {
        prefs.edit().putLong(versionCode+PREF_FIRST_OPEN_APP_TIME, time).apply();
    }

    public long getFirstOpenAppTime(int versionCode) {
        // Returns 0 when no first-open time has been saved for this version.
        return prefs.getLong(versionCode+PREF_FIRST_OPEN_APP_TIME, 0);
    }

    public void setOpenAppCount(int versionCode, int count) {
        prefs.edit().putInt(versionCode+PREF_OPEN_APP_COUNT, count).apply();
    }

    public int getOpenAppCount(int versionCode) {
        return prefs.getInt(versionCode+PREF_OPEN_APP_COUNT, 0);
    }

    public int getNewVersionCode() {
        // Returns 290 when no version code is stored; matchesVersion compares against this value.
        return prefs.getInt(PREF_NEW_VERSION_CODE_KEY, 290);
    }

    public void setNewVersionCode(int versionCode) {
        prefs.edit().putInt(PREF_NEW_VERSION_CODE_KEY, versionCode).apply();
    }

    public void markVersionChecked(int versionCode) {
        prefs.edit().putBoolean(versionCode+PREF_CHECK_VERSION_KEY, true).apply();
    }

    public boolean isVersionChecked(int versionCode) {
        return prefs.getBoolean(versionCode+PREF_CHECK_VERSION_KEY, false);
    }

    public void markWifiReminderShown(int versionCode) {
        prefs.edit().putBoolean(versionCode+PREF_WIFI_REMINDER_KEY, true).apply();
    }

    public boolean isWifiReminderOn(int versionCode) {
        return prefs.getBoolean(versionCode+PREF_WIFI_REMINDER_KEY, false);
    }

    // Prompt after at least 10 launches within 3 days of the first launch, unless already dismissed.
    public boolean shouldPromptRating(int versionCode) {
        // getInstance returns this same object, since the class is a singleton.
        UserSession session = UserSession.getInstance();
        final long first = session.getFirstOpenAppTime(versionCode);
        final int count = session.getOpenAppCount(versionCode);
        // Example: a count of 12, days of 2 and no dismissal gives true; a count of 9 gives false
        // whatever the days.
        int days = DateUtils.daysBetween(System.currentTimeMillis(),first);
        return count >= 10 && days <= 3 && !session.isCommentDialogDismissed(versionCode);
    }
    public boolean matchesVersion(int versionCode) { return versionCode == getNewVersionCode(); }
    // Save-as defaults (custom folder, name and format); nothing in the app writes them yet.
    public String getCustomPath() { return prefs.getString(PREFIX + "_custom_path", ""); }
    /**
     * contains is true once the key exists, even if its stored value is an empty string.
     */
    public boolean isPathSet() { return prefs.contains(PREFIX + "_custom_path"); }
    public boolean isNameSet() { return prefs.contains(PREFIX + "_custom_name"); }
    public boolean isFormatSet() { return prefs.contains(PREFIX + "_custom_format"); }
}
