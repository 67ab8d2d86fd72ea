package com.tordania.pdfview.reader.shell.save.reader.core.writer;

import com.tordania.pdfview.reader.shell.save.SaveAsUtils;
import com.tordania.pdfview.reader.shell.save.apps.core.target.SaveTarget;

/**
 * Looks the chosen cloud folder up again before writing, and answers its current name ("" for
 * the root), which the screen compares with the name the user picked.
 */
public class WriterHelper extends SaveTarget<String> {

    @Override
    public String call() {
        switch (type) {
            case 5000:
                // The own cloud is looked up by parentId alone.
                return SaveAsUtils.getCloudFileNameById(parentId);
            case 5001:
                return SaveAsUtils.resolveDropboxPath(fieldId);
            case 5003:
                // A null or empty id stands for the root and answers "" without a lookup.
                return fieldId == null || fieldId.isEmpty() ? "" : SaveAsUtils.getCloudItemName(fieldId);
            default:
                return SaveAsUtils.emptyString(fieldId);
        }
    }
}
