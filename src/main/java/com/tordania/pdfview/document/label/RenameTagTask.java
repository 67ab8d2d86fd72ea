/*
 * Renames a tag in place, keeping its id so every file link stays attached. It refuses with a
 * toast when any tag already has the new name, and returns false without a toast when the old name
 * is not found. Success raises the rename count and modify time, which moves the tag later in
 * LoadLabelTagsTask's order.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;

import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import editors.ads.crypto.Logger;

final class RenameTagTask extends DatabaseTask<Boolean> {
    final String newName;
    final String oldName;
    final Context context;

    RenameTagTask(DatabaseTask.Callback callback, String newName, Context context, String oldName) {
        super(callback);
        this.newName = newName;
        this.context = context;
        this.oldName = oldName;
    }

    @Override
    public Boolean doInBackground(DatabaseManager databaseManager) {
        // Checking the new name first also makes a rename to the same name fail as already
        // existing, with the toast.
        LabelTagItem existTag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(newName)).unique();
        if (existTag != null) {
            Logger.log(LabelManager.logTag, "已经存在该标签，无法重命名");
            LabelManager.showToast(context, R.string.home_pdf_label_already_exist);
            return false;
        }

        LabelTagItem tag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(oldName)).unique();
        if (tag == null) {
            Logger.log(LabelManager.logTag, "没有找到标签");
            return false;
        }

        // only rename tag
        tag.setTagName(newName);
        tag.setModifyFrequency(tag.getModifyFrequency() + 1L);
        tag.setModifyTime(System.currentTimeMillis());

        databaseManager.getLabelTagItemDao().update(tag);

        return true;
    }
}
