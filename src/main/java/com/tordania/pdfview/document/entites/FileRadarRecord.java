/*
 * A recent-list item of type 3 that carries two titles, a name, a file path, a new-message flag
 * and a modify time, and round-trips through JSON with Gson. A plain new Gson() does not filter by
 * @Expose. It therefore writes every non-transient field, including those inherited from
 * RecentItem, while the SerializedName keys still set the JSON names.
 */
package com.tordania.pdfview.document.entites;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.document.model.RecentItem;

public class FileRadarRecord extends RecentItem {
    @Expose
    @SerializedName("titleCn")
    public String mTitleCn;
    @Expose
    @SerializedName("titleEn")
    public String mTitleEn;
    @Expose
    @SerializedName("name")
    public String mName;
    @Expose
    @SerializedName("newMsg")
    public boolean mNewMsg;
    @Expose
    @SerializedName("path")
    public String mFilePath;

    public FileRadarRecord(String titleCn, String titleEn, String name, boolean newMsg, String filePath, long modifyTime) {
        super();
        // Sets the inherited type and modifyDate, which toString also prints.
        this.type = 3;
        this.mTitleCn = titleCn;
        this.mTitleEn = titleEn;
        this.mName = name;
        this.mNewMsg = newMsg;
        this.mFilePath = filePath;
        this.modifyDate = modifyTime;
    }

    public String toString() {
        return "mName = " + this.mName + ", mFilePath = " + this.mFilePath + ", mNewMsg = " + this.mNewMsg + ", mTitleCn = " + this.mTitleCn + ", mTitleEn = " + this.mTitleEn + ", modifyDate = " + this.modifyDate + ", type = " + this.type;
    }

    public static String getFileRadarRecordStr(FileRadarRecord record) {
        // A null record yields null rather than the JSON text "null".
        if (record == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(record);
        }
    }

    public static FileRadarRecord parseFileRadarRecord(String json) {
        FileRadarRecord record = null;
        Gson gson = new Gson();
        // Null or empty input, or any parse failure (Throwable is caught), returns null, so
        // callers must handle a null result.
        if (!TextUtils.isEmpty(json)) {
            try {
                record = gson.fromJson(json, FileRadarRecord.class);
            } catch (Throwable e) {
            }
        }

        return record;
    }
}
