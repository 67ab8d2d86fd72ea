/*
 * Adapts a DocumentPath to the DocumentEntity interface for recent entries, passing most queries
 * on to the wrapped data. An optional last-read time replaces the file's modify time in
 * getModifyDate, and so in getFormatDate too. The special folder category is resolved on first
 * request and kept. exists checks for null data, while the getters that read data dereference it
 * directly.
 */
package com.tordania.pdfview.document.model;

import android.text.TextUtils;

import com.tordania.pdfview.document.data.server.SpecialFolders;
import com.tordania.pdfview.document.entites.AccessRight;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.share.util.DateUtils;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.Date;

/**
 * Local file item
 * 
 */
public class RecentDocumentItem implements DocumentEntity {

    private static final long   serialVersionUID = 1L;
    public DocumentPath data;
    private String              folder;
    /**
     * Zero or less means unset, so getModifyDate falls back to the file's modify time.
     */
    private long mLastReadingTime        = 0;

    public RecentDocumentItem(DocumentPath extData) {
        this.data = extData;
    }

    @Override
    public boolean exists() {
        boolean result = false;
        // Any exception from the check, such as a SecurityException from File.exists, leaves the
        // result false.
        try {
            if (data != null && (!TextUtils.isEmpty(data.getPath()))) {
                File file = new File(data.getPath());
                result = file.exists();
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String getFormatDate() {
        return DateUtils.format(getModifyDate());
    }

    @Override
    public String getFromWhere() {
        return data.getFromWhere();
    }

    @Override
    public Date getModifyDate() {
        // For example, after setLastReadDate(1000) this returns new Date(1000), whatever the
        // file's modify time is.
        if (mLastReadingTime > 0) {
            return new Date(mLastReadingTime);
        }
        return data.getModifyTime();
    }

    @Override
    public String getName() {
        return data.getName();
    }

    /**
     * Has no child entries
     */
    @Override
    public DocumentEntity[] list() {
        return null;
    }

    @Override
    public String getPath() {
        return data.getPath();
    }

    @Override
    public AccessRight getRight() {
        // Reports write access as a constant, without checking the file's actual permissions.
        return AccessRight.write;
    }

    @Override
    public long getSize() {
        return data.getFileSize();
    }

    /**
     * Special folder category of the path, resolved once and cached
     */
    @Override
    public String getSpecialFolder() {

        // If the resolver returns null, the field stays null and the next call resolves the path
        // again.
        if (folder == null) {
            folder = SpecialFolders.resolveFolderCategory(getPath());
        }
        return folder;
    }

    @Override
    public boolean isDirectory() {
        return data.isFolder();
    }

    @Override
    public boolean isFolder() {
        return data.isFolder();
    }

    @Override
    public boolean isTag() {
        return data.isTag();
    }

    public void setLastReadDate(long lastReadingTime) {
        this.mLastReadingTime = lastReadingTime;
    }

    @Override
    public String toString() {
        return "RecentReadingNode > LocalFileNode  path = " + getPath()
                + " , name = " + getName() + " , fromWhere = " + getFromWhere();
    }

    // 1: folder, 99: PDF file, 98: other file
    @Override
    public int type() {
        // A folder is reported before any file check; for a file, FileCopier.isPdfFile decides
        // between 99 and 98.
        if (isFolder()) {
            return 1;
        } else {
            if (FileCopier.isPdfFile(new File(getPath()))) {
                return 99;
            } else {
                return 98;
            }
        }
    }

    @Override
    public int getItemType() {
        // Returns 1 for every item, folder or file.
        return 1;
    }

}
