/*
 * Holds one row of the tag-label table and loads the files linked to it lazily, mirroring
 * LabelFileItem.getTags: getFiles asks the LabelFileItem DAO for the files of tagId and caches the
 * result. The entity neither sets nor checks the times or modifyFrequency; all are boxed, so any
 * of them may be null.
 */
package com.tordania.pdfview.share.database.items.labelItems;

import com.tordania.pdfview.database.DaoSession;
import com.tordania.pdfview.database.LabelFileItemDao;

import java.util.List;

/**
 * greenDAO entity of table "table_tag_label": one label (tag) and the files linked to it through
 * LabelTmpItem.
 */
public class LabelTagItem {

    private Long tagId;
    private String tagName;
    private Long addTime;
    private Long modifyTime;
    private Long modifyFrequency;

    private List<LabelFileItem> files;
    /**
     * Set through __setDaoSession; without it getFiles throws IllegalStateException, and because
     * it is transient it is never serialized with the entity.
     */
    private transient DaoSession daoSession;

    public LabelTagItem() {
    }

    public LabelTagItem(Long tagId, String tagName, Long addTime, Long modifyTime, Long modifyFrequency) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.addTime = addTime;
        this.modifyTime = modifyTime;
        this.modifyFrequency = modifyFrequency;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getModifyFrequency() {
        return modifyFrequency;
    }

    public void setModifyFrequency(Long modifyFrequency) {
        this.modifyFrequency = modifyFrequency;
    }

    /** To-many relation "files", resolved on first access and cached in this entity. */
    public List<LabelFileItem> getFiles() {
        if (files == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Entity is detached from DAO context");
            }
            LabelFileItemDao targetDao = daoSession.getLabelFileItemDao();
            // Queried before the lock is taken; if another thread stored a list first, this one is
            // dropped, so every caller sees one list. The cached list is never reloaded here, so
            // links added later don't show in it.
            List<LabelFileItem> filesNew = targetDao._queryLabelTagItem_Files(tagId);
            synchronized (this) {
                if (files == null) {
                    files = filesNew;
                }
            }
        }
        return files;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
