/*
 * Creates a tag by name and, when a path is given, links it to that file. The steps run in order:
 * reject an existing name, insert the new row, read it back by the four fields just set, mark
 * labels as non-empty, then link if the file has fewer than three tags. Each failure gives false.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import editors.ads.crypto.Logger;

final class CreateTagTask extends DatabaseTask<Boolean> {
    final Context context;
    final String fullPath;
    final String tagName;
    /**
     * When true, every toast in this task is suppressed; the returned result is unchanged.
     */
    final boolean silent;

    CreateTagTask(DatabaseTask.Callback callback, String tagName, boolean silent, Context context, String fullPath) {
        super(callback);
        this.tagName = tagName;
        this.silent = silent;
        this.context = context;
        this.fullPath = fullPath;
    }

    @Override
    public Boolean doInBackground(DatabaseManager databaseManager) {
        LabelTagItem existTag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.TagName.eq(tagName)).unique();
        if (existTag != null) {
            if (!silent) {
                LabelManager.showToast(context, R.string.home_pdf_label_already_exist);
            }
            return false;
        }

        LabelTagItem tag = new LabelTagItem();
        tag.setTagName(tagName);
        // A new tag starts with zero renames; RenameTagTask adds one per rename, and
        // LoadLabelTagsTask sorts by this count first.
        tag.setModifyFrequency(0L);
        tag.setAddTime(System.currentTimeMillis());
        // Modify time is set equal to add time so the read-back below can match on both.
        tag.setModifyTime(tag.getAddTime());

        long id = databaseManager.getLabelTagItemDao().insert(tag);
        if (id < 0) {
            // 插入失败
            Logger.d(LabelManager.logTag, "标签插入失败");
            if (!silent) {
                LabelManager.showToast(context, R.string.home_pdf_label_add_fail);
            }
            return false;
        }

        // The stored instance found here, not the local object, is the one later passed to the
        // toggle.
        LabelTagItem queryTag = databaseManager.getLabelTagItemDao().queryBuilder().where(LabelTagItemDao.Properties.AddTime.eq(tag.getAddTime()),
                LabelTagItemDao.Properties.ModifyFrequency.eq(tag.getModifyFrequency()),
                LabelTagItemDao.Properties.ModifyTime.eq(tag.getModifyTime()),
                LabelTagItemDao.Properties.TagName.eq(tag.getTagName())
        ).unique();
        if (queryTag == null) {
            Logger.d(LabelManager.logTag, "标签查询失败，回滚");
            if (!silent) {
                LabelManager.showToast(context, R.string.home_pdf_label_add_fail);
            }
            // 不存在，则删除掉这个标签
            databaseManager.getLabelTagItemDao().delete(tag);
            return false;
        }

        // record that tags exist
        MigrationHelper.setLabelsEmpty(context, false);

        if (!TextUtils.isEmpty(fullPath)) {
            // 关联文档

            LabelFileItem fileItem = LabelManager.getOrCreateFileItem(databaseManager, fullPath);
            if (fileItem == null) {
                Logger.d(LabelManager.logTag, "文件获取失败");
                if (!silent) {
                    LabelManager.showToast(context, R.string.home_pdf_label_add_fail);
                }
                return false;
            }

            // At three tags the new tag stays created but unlinked, and only the max-count toast
            // is shown; the result is true, the same as a linked success.
            if (fileItem.getTags().size() >= 3) {
                if (!silent) {
                    LabelManager.showToast(context, R.string.home_pdf_label_max_count);
                }
                return true;
            }

            return LabelManager.toggleTagOnFile(databaseManager, fileItem, queryTag, true);
        } else {
            Logger.d(LabelManager.logTag, "文件路经为空，只插入标签，不进行关联");
            return true;
        }
    }
}
