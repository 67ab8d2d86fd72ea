/*
 * Toggles a tag on a file when both rows are already stored, matched by full path and by tag name.
 * It creates neither: a missing file or tag is logged and gives false. Unlike AssociateTagTask it
 * takes no context, shows no toast, applies no tag limit, and passes false to the shared toggle.
 */
package com.tordania.pdfview.document.label;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import editors.ads.crypto.Logger;

final class AssociateTagWithFileTask extends DatabaseTask<Boolean> {
    final String fullPath;
    final String tagName;

    AssociateTagWithFileTask(DatabaseTask.Callback callback, String fullPath, String tagName) {
        super(callback);
        this.fullPath = fullPath;
        this.tagName = tagName;
    }

    @Override
    public Boolean doInBackground(DatabaseManager databaseManager) {
        LabelFileItem fileItem = databaseManager.getLabelFileItemDao().queryBuilder().where(LabelFileItemDao.Properties.FullPath.eq(fullPath)).unique();
        if (fileItem == null) {
            Logger.log(LabelManager.logTag, "fileItem == null");
            return false;
        }

        LabelTagItem tagItem = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(tagName)).unique();
        if (tagItem == null) {
            Logger.log(LabelManager.logTag, "tagItem == null");
            return false;
        }

        return LabelManager.toggleTagOnFile(databaseManager, fileItem, tagItem, false);
    }
}
