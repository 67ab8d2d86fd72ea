/*
 * Links an already stored tag to a file on a database task, by tag name and file path. It fails
 * with a toast when the tag is missing or the file record comes back null, and fails without a
 * toast at the per-file tag limit. Otherwise it hands off to the shared toggle in LabelManager
 * with true as the last argument, as CreateTagTask does after making a new tag.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;

import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import editors.ads.crypto.Logger;

final class AssociateTagTask extends DatabaseTask<Boolean> {
    final Context context;
    final String tagName;
    final String fullPath;

    AssociateTagTask(Callback callback, String tagName, Context context, String fullPath) {
        super(callback);
        this.tagName = tagName;
        this.context = context;
        this.fullPath = fullPath;
    }

    @Override
    public Boolean doInBackground(DatabaseManager databaseManager) {
        // unique() expects at most one tag of this name; CreateTagTask and RenameTagTask both
        // refuse a name that already exists, which keeps names distinct.
        LabelTagItem queryTag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(tagName)).unique();
        if (queryTag == null) {
            Logger.d(LabelManager.logTag, "当关联已有标签时，标签必须是存在的");
            LabelManager.showToast(context, R.string.home_pdf_label_add_fail);
            return false;
        }

        LabelFileItem fileItem = LabelManager.getOrCreateFileItem(databaseManager, fullPath);
        if (fileItem == null) {
            Logger.d(LabelManager.logTag, "文件获取失败");
            LabelManager.showToast(context, R.string.home_pdf_label_add_fail);
            return false;
        }

        // This refuses when a file already has 3 tags, the same limit CreateTagTask uses.
        if (fileItem.getTags().size() >= 3) {
            // Unlike the two failures above, this path shows no toast, so the caller sees only the
            // false result.
            Logger.d(LabelManager.logTag, "不能超过最大标签数");
            return false;
        }

        // toggle tag on file
        return LabelManager.toggleTagOnFile(databaseManager, fileItem, queryTag, true);
    }
}
