/*
 * Reads radar switches: a server-driven enable flag keyed by region, plus pause and one-shot
 * ignore markers kept in the "file_radar_settings" preferences. Each marker counts only within 30
 * seconds of its stored time.
 */
package com.tordania.pdfview.document.data.server;

import com.tordania.pdfview.document.common.db.persistence.RemotePreferences;
import com.tordania.pdfview.share.BaseApplication;

public class RadarState {

    /**
     * 此路径的文件是否需要跳过
     */
    public static boolean isIgnoredPath(String path){

        try {
            android.content.SharedPreferences preferences = RemotePreferences.getPreferences(BaseApplication.getInstance(), "file_radar_settings");
            String value = preferences.getString("ignore_file_path", null);
            if(value == null){
                return false;
            }

            // Stored value is "<millis> <path>"; a value without a space makes substring throw,
            // which the catch turns into false.
            int index = value.indexOf(" ");
            Long expired = Long.valueOf(value.substring(0, index));
            String last = value.substring(index + 1);

            if(path.equalsIgnoreCase(last)){
                long now = System.currentTimeMillis();
                // Example: stored 1000 and now 20000 gives 19000 < 30000, so the path is skipped
                // once and the marker is removed; at 40000 the marker stays and the path is not
                // skipped.
                if(now - expired < 1000 * 30) {
                    preferences.edit().remove("ignore_file_path").apply();
                    return true;
                }
            }

        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * 是否启用文件雷达
     */
    public static boolean isEnabled() {
        return isRadarOn();
    }

    /**
     * 是否暂停
     */
    public static boolean isPaused() {

        try {
            android.content.SharedPreferences preferences = RemotePreferences.getPreferences(BaseApplication.getInstance(), "file_radar_settings");
            long time = preferences.getLong("pause_file_radar", 0);
            // abs makes a pause time up to 30 seconds in the future count as paused too; with no
            // stored value, time 0 is far in the past.
            return Math.abs(System.currentTimeMillis() - time) < 1000 * 30;

        } catch (Throwable e) {
            return false;
        }
    }


    private static boolean isRadarOn() {
        String key = getRadarConfigKey();
        ServerDataHelper.ServerResponse response = ServerDataHelper.loadResponse(key);
        // Checks only the switch and extras; RadarConfigLoader additionally needs at least one
        // existing path.
        return (response != null) && "on".equals(response.status) && response.extras != null;
    }

    public static String getRadarConfigKey() {
        //区分国内外
        BaseApplication application = BaseApplication.getInstance();
        return application.isCNVersionFromPackage()? "file_radar" : "foreign_file_radar";
    }

}
