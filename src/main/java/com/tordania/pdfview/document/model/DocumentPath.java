/*
 * Model of one file or folder entry, holding its path, timestamps, size, names and display flags.
 * Identity rests on path alone: equals and hashCode ignore every other field, so two entries with
 * the same path are equal. The path should not change while the object sits in a hash set or map.
 * Only path carries the Gson Expose annotation. getFromWhere derives the containing folder name
 * from the path the first time it is asked and keeps the result.
 */
package com.tordania.pdfview.document.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.helper.marker.BaseModel;

import editors.ads.crypto.Logger;

import java.util.Date;

/**
 * Document data item(file or folder)
 * 
 */
public class DocumentPath implements BaseModel {

    private static final long serialVersionUID = 1L;

    /** File path */
    @Expose
    @SerializedName("path")
    private String              path;
    /** Document mime type */
    private String              mimeType;


    private String TAG  =   "FileAttribute";
    /** File create time */
    private Date                createTime;
    /** File or folder modify time */
    private Date                modifyTime;
    private String              name;

    private String              dirEn;

    private String              dirCn;

    /** Name of the containing folder */
    private String              fromWhere;

    /** Folder icon resource */
    private int                 iconResId;

    private long                fileSize;
    private boolean             isFolder;
    private boolean             isTag;
    private boolean             isAsh;
    private boolean             isHasTextRightTag;
    private boolean             isRootRecentFolder;
    private boolean             forceDirectoryHidden;
    private int                 id;

    public DocumentPath(){
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }
        // The exact class check means a subclass instance never equals a DocumentPath, even when
        // both hold the same path.
        if (DocumentPath.class != obj.getClass())
            return false;
        DocumentPath other = (DocumentPath) obj;
        // Two null paths count as equal, which matches hashCode giving both the same value.
        if (path == null) {
            if (other.path != null)
                return false;
        }
        else if (!path.equals(other.path))
            return false;

        return true;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDirCn() {
        return dirCn;
    }

    public String getDirEn() {
        return dirEn;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFromWhere() {
        // The name is derived only when the field is null or empty, and is then kept through
        // setFromWhere, so later calls return it directly.
        if(null == fromWhere || fromWhere.isEmpty()){
            String parentPath = getPath();
            // path must be non-null here, since split is called on it directly.
            String[] parents = parentPath.split("/");
            // For "/sdcard/Docs/a.pdf" the pieces are "", "sdcard", "Docs" and "a.pdf"; there are
            // 4 pieces, so "Docs", the second to last, is stored. For "/a.pdf" there are only 2
            // pieces, so nothing is stored and the next call tries again.
            if(null != parents && parents.length > 2){
                // parent folder name
                Logger.logError(TAG, "getFromWhere()>  setFromWhere()> parents[parents.length-2] = "+ parents[parents.length-2]);
                setFromWhere(parents[parents.length-2]);
            }else{
                Logger.logError(TAG, "error, the file is root ?? or fata exception parentPath = "+ parentPath);
            }
        }
        return fromWhere;
    }

    public int getId() {
        return id;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null path gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the path's own hash.
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDirCn(String dirCn) {
        this.dirCn = dirCn;
    }

    public void setDirEn(String dirEn) {
        this.dirEn = dirEn;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void setForceDirectoryHidden(boolean isForce){
        this.forceDirectoryHidden = isForce;
    }

    public void setFromWhere(String extFromWhere) {
        this.fromWhere = extFromWhere;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRootRecentFolder(boolean isRootRecentFolder) {
        this.isRootRecentFolder = isRootRecentFolder;
    }

    public void setTag(boolean isTag) {
        this.isTag = isTag;
    }

    @Override
    public String toString() {
        return "LocalFileData [path=" + path + "]";
    }
}
