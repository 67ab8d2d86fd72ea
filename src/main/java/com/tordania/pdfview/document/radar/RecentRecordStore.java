/*
 * Static helpers around the fileradar_record preferences: a user switch for recent records, which
 * defaults to on, and a single stored record string. saveRecord can send a broadcast after saving
 * when that switch is on. isEnabled reports a flag that the static initializer sets to true and
 * that nothing here changes.
 */
package com.tordania.pdfview.document.radar;

import android.content.Context;
import android.content.Intent;

import com.tordania.pdfview.document.common.db.persistence.RemotePreferences;
import com.tordania.pdfview.document.entites.FileRadarRecord;
import com.tordania.pdfview.share.BaseApplication;

public class RecentRecordStore {
    private static boolean enabled;

    static {
        enabled = true;
    }

    public static boolean isRecordEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // A missing switch reads as true, so recording is on until it is turned off.
        return RemotePreferences.getPreferences(context, "fileradar_record").getBoolean("fileradar_recent_record_switch",true);
    }

    public static void saveRecord(Context context, FileRadarRecord record, boolean shouldBroadcast) {
        // A null record is stored as an empty string instead of removing the key, and commit
        // finishes the write before any broadcast is sent.
        RemotePreferences.getPreferences(context, "fileradar_record").edit().putString("fileradar_recent_record", record == null ? "" : FileRadarRecord.getFileRadarRecordStr(record)).commit();
        if (shouldBroadcast && RecentRecordStore.isRecordEnabled(context)) {
            Intent intent = new Intent("");
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    public static boolean isEnabled() {
        return RecentRecordStore.enabled;
    }
}
