/*
 * Holds the settings for one save target. The annotated fields round-trip through Gson under
 * SaveParam_* keys, while the two transient cache fields exist only in memory and are null after
 * loading.
 */
package com.tordania.pdfview.reader.shell.save;

// POJO
public class SaveParam {
    @com.google.gson.annotations.SerializedName("SaveParam_rootDir")
    public String rootDir;

    @com.google.gson.annotations.SerializedName("SaveParam_mutable")
    public boolean mutable = true;

    public transient String cachePath;

    public transient String cacheName;

    @com.google.gson.annotations.SerializedName("SaveParam_type")
    public int type;

    @com.google.gson.annotations.SerializedName("SaveParam_dstPath")
    public String dstPath;

    @com.google.gson.annotations.SerializedName("SaveParam_groupId")
    public long groupId;

    @com.google.gson.annotations.SerializedName("SaveParam_parentId")
    public long parentId;

    @com.google.gson.annotations.SerializedName("SaveParam_fieldId")
    public String fieldId;

}
