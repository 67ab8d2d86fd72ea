/*
 * Deletes a tag by name together with every link row that points at it, then records whether any
 * tags remain. A missing tag is only logged and gives false. The tag row is deleted before its
 * link rows are queried, which works because the query uses the tag id already read into memory.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;

import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;
import editors.ads.crypto.Logger;

import java.util.List;

final class DeleteTagTask extends DatabaseTask<Boolean> {
    final Context context;
    final String tagName;

    DeleteTagTask(DatabaseTask.Callback callback, String name, Context context) {
        super(callback);
        this.tagName = name;
        this.context = context;
    }

    @Override
    public Boolean doInBackground(DatabaseManager databaseManager) {
        LabelTagItem tag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(tagName)).unique();

        if (tag == null) {
            Logger.log(LabelManager.logTag, "没有找到标签");
            return false;
        }

        // clear all
        databaseManager.getLabelTagItemDao().delete(tag);
        // All link rows for the tag go in one transaction with deleteInTx; the call is skipped for
        // a null or empty list.
        List<LabelTmpItem> allTmp = databaseManager.getLabelTmpItemDao().queryBuilder().where(LabelTmpItemDao.Properties.TagId.eq(tag.getTagId())).list();
        if (allTmp != null && !allTmp.isEmpty()) {databaseManager.getLabelTmpItemDao().deleteInTx(allTmp);}

        // Counts the remaining tags by loading them all; with one tag stored before this call,
        // count is 0 and labels are marked empty.
        int count = databaseManager.getLabelTagItemDao().queryBuilder().list().size();

        // record whether no tags are left
        MigrationHelper.setLabelsEmpty(context, count < 1);
        return true;
    }
}
