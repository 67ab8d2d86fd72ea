/*
 * Gson-mapped record for one cloud file entry, serialized through the JsonBean helpers. Each
 * @Expose field maps to the JSON key named in its @SerializedName. downloadUrl and startTime carry
 * no annotations and are only read and written through their accessors here. The static helpers
 * parse a single file or a wrapped list of files, and turn a file back into a string.
 */
package com.tordania.pdfview.share.pdffiles.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.json.JsonBean;

import java.util.List;

import org.json.JSONException;

public class CloudFile extends JsonBean {

    @Expose
    @SerializedName("ctime")
    public long cTime;

    @Expose
    @SerializedName("mtime")
    public long mTime;

    /**
     * Boxed Boolean, so it can hold null, while the primitive long and int fields can only fall
     * back to 0.
     */
    @Expose
    @SerializedName("deleted")
    public Boolean isDeleted;

    @Expose
    @SerializedName("fname")
    public String fname;

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("fsize")
    public int fsize;

    @Expose
    @SerializedName("fsha")
    public String fSha;

    @Expose
    @SerializedName("store")
    public int store;

    @Expose
    @SerializedName("groupid")
    public long groupId;

    @Expose
    @SerializedName("fver")
    public int fver;

    @Expose
    @SerializedName("parentid")
    public long parentId;

    @Expose
    @SerializedName("storeid")
    public String storeId;

    @Expose
    @SerializedName("creator")
    public CloudFileCreator mCreator;

    @Expose
    @SerializedName("ftype")
    public String fType;

    private String downloadUrl;
    private long startTime;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Parses one file object; the wrapped list form is read by getGroupFilesFromJson.
     */
    public static CloudFile getCloudFileFromJson(String json) {
        return JsonBean.fromJson(json, CloudFile.class);
    }

    /**
     * Expects an object whose "files" array holds the entries, e.g. {"files":[{...},{...}]} fills
     * mFileItems with two CloudFile entries.
     */
    public static CloudFileList getGroupFilesFromJson(String json) {
        return JsonBean.fromJson(json, CloudFileList.class);
    }

    /**
     * Returns null instead of throwing when JsonBean.toJson raises JSONException, so callers must
     * check for null.
     */
    public static String toJsonCloudFile(CloudFile file) {
        try {
            return JsonBean.toJson(file);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Declared as a non-static inner class, so instances built in code need an enclosing
     * CloudFile.
     */
    public class CloudFileList extends JsonBean {
        @Expose
        @SerializedName("files")
        public List<CloudFile> mFileItems;
    }
}
