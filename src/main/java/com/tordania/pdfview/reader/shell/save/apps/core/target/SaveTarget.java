package com.tordania.pdfview.reader.shell.save.apps.core.target;

import java.util.concurrent.Callable;

/**
 * A save destination (type 5000 own cloud, 5001 Dropbox, 5002 Google Drive, 5003 OneDrive) and a
 * check run on it off the main thread.
 */
public abstract class SaveTarget<T> implements Callable<T> {

    protected int type;
    protected long groupId;
    /**
     * The own cloud's folder id, read by the 5000 cases.
     */
    protected long parentId;
    /**
     * The Dropbox and OneDrive folder id. The own cloud uses groupId and parentId instead.
     */
    protected String fieldId;
    protected String fileName;

    public void setType(int type) {
        this.type = type;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
