/*
 * Holds one link row: fileId points at a LabelFileItem and tagId at a LabelTagItem, and the DAO
 * queries behind getTags and getFiles read these rows. The fields are boxed, so any may be null,
 * and the class checks none of them.
 */
package com.tordania.pdfview.share.database.items.labelItems;

/**
 * greenDAO entity of the link table "table_file_tag_tmp_label": one row per file and label pair.
 */
public class LabelTmpItem {

    private Long tmpId;
    private Long fileId;
    private Long tagId;

    public LabelTmpItem() {
    }

    public LabelTmpItem(Long tmpId, Long fileId, Long tagId) {
        this.tmpId = tmpId;
        this.fileId = fileId;
        this.tagId = tagId;
    }

    public Long getTmpId() {
        return tmpId;
    }

    public void setTmpId(Long tmpId) {
        this.tmpId = tmpId;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
