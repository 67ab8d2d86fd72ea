package com.tordania.pdfview.reader.shell.save.apps.core.target.builder;

import com.tordania.pdfview.reader.shell.save.SaveAsUtils;
import com.tordania.pdfview.reader.shell.save.apps.core.target.SaveTarget;

/**
 * Builds the duplicate check of a cloud folder: whether a PDF named like the target file is
 * already there.
 */
public class SaveTargetBuilder {

    private int type;
    private long groupId;
    private long parentId;
    private String fieldId;

    public SaveTargetBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public SaveTargetBuilder setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SaveTargetBuilder setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    public SaveTargetBuilder setFieldId(String fieldId) {
        this.fieldId = fieldId;
        return this;
    }

    /**
     * The fields are copied into a new check on every call, so setter calls made later on the
     * builder do not change targets already built.
     */
    public SaveTarget<Boolean> build() {
        SaveTarget<Boolean> target = new DuplicateCheck();
        target.setType(type);
        target.setGroupId(groupId);
        target.setParentId(parentId);
        target.setFieldId(fieldId);
        return target;
    }

    private static class DuplicateCheck extends SaveTarget<Boolean> {
        @Override
        public Boolean call() {
            // The own cloud (5000) is looked up by group and folder ids, and Dropbox (5001) by
            // fieldId.
            switch (type) {
                case 5000:
                    return SaveAsUtils.containsPdfFile(groupId, parentId, fileName);
                case 5001:
                    return SaveAsUtils.containsDropboxPdf(fieldId, fileName);
                // OneDrive (5003) and any other type also land here and answer false.
                default:
                    // Google Drive folders are not listed here, so nothing counts as a duplicate.
                    return false;
            }
        }
    }
}
