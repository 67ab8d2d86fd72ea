/*
 * Holds one row of the file-label table and loads its tags lazily: getTags asks the LabelTagItem
 * DAO of the attached session for the tags of fileId and keeps that list. The session must be
 * attached through __setDaoSession before the first getTags call; the getters and setters only
 * touch the fields.
 */
package com.tordania.pdfview.share.database.items.labelItems;

import com.tordania.pdfview.database.DaoSession;
import com.tordania.pdfview.database.LabelTagItemDao;

import java.util.List;

/**
 * greenDAO entity of table "table_file_label": one file path, its favorite flag and the labels
 * linked to it through LabelTmpItem.
 */
public class LabelFileItem {

    private Long fileId;
    private String fullPath;
    private Boolean favorite;

    private List<LabelTagItem> tags;
    /**
     * Transient, so Java serialization leaves it out; a deserialized entity, like one built with a
     * constructor, has no session, and getTags throws until one is set.
     */
    private transient DaoSession daoSession;

    public LabelFileItem() {
    }

    public LabelFileItem(Long fileId, String fullPath, Boolean favorite) {
        this.fileId = fileId;
        this.fullPath = fullPath;
        this.favorite = favorite;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /** To-many relation "tags", resolved on first access and cached in this entity. */
    public List<LabelTagItem> getTags() {
        if (tags == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Entity is detached from DAO context");
            }
            LabelTagItemDao targetDao = daoSession.getLabelTagItemDao();
            // The query runs outside the lock, so two threads may both query; the block below
            // keeps only the first list, and every later call returns that list without querying.
            List<LabelTagItem> tagsNew = targetDao._queryLabelFileItem_Tags(fileId);
            synchronized (this) {
                if (tags == null) {
                    tags = tagsNew;
                }
            }
        }
        return tags;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
