/*
 * Static entry points for the file-tagging feature. Most public methods check their arguments on
 * the caller's thread, then queue a DatabaseTask through DatabaseManager.requestInstance, and the
 * result comes back through the supplied DatabaseTask.Callback. toggleTagOnFile and
 * getOrCreateFileItem are different: they run DAO queries directly against the DatabaseManager
 * passed to them instead of queuing work. The only static state is the log tag and the timestamp
 * used to debounce reloadLabels.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;
import com.tordania.pdfview.share.util.Preconditions;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.List;

import editors.ads.crypto.Logger;
import org.greenrobot.greendao.query.QueryBuilder;

public final class LabelManager {
    static String logTag = "";
    /**
     * Time in milliseconds of the last reload that was actually queued; -1 means none has run yet,
     * so the first reloadLabels call always goes through.
     */
    private static long lastReloadTime = -1;

    public static void loadTags(Context context, String fullPath, DatabaseTask.Callback<List<LabelTagItem>> callBack) {
        DatabaseManager.getInstance(context).requestInstance(new LoadLabelTagsTask(fullPath, callBack));
    }

    public static void createLabel(Context context, String tagName, String filePath, DatabaseTask.Callback<Boolean> callBack) {
        // An empty path shows a toast and returns without invoking callBack, so the caller never
        // gets a result in that case; addLabel reports false instead.
        if (TextUtils.isEmpty(filePath)) {
            showToast(context, R.string.home_pdf_label_add_empty_tips);
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance(context);
        // The false argument is passed in the same position where addLabel passes enableRestore.
        manager.requestInstance(new CreateTagTask(callBack, tagName, false, context, filePath));
    }

    public static void attachTagToFile(Context context, String tagId, String fileId, DatabaseTask.Callback<Boolean> callback) {
        // If either id is empty, a toast is shown and callback is not invoked.
        if (TextUtils.isEmpty(tagId) || TextUtils.isEmpty(fileId)) {
            showToast(context, R.string.home_pdf_label_add_empty_tips);
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance(context);
        manager.requestInstance(new AssociateTagWithFileTask(callback, tagId, fileId));
    }

    // isClick 为 true 时添加文件与标签的关联，否则移除关联
    static boolean toggleTagOnFile(DatabaseManager manager, LabelFileItem fileItem, LabelTagItem tagItem, boolean isClick) {
        Preconditions.checkNotNull(fileItem, "Can't be null");
        LabelFileItem finalFileItem=fileItem;
        Preconditions.checkNotNull(tagItem, "Can't be null");
        LabelTagItem finalTagItem=tagItem;
        // The tag's counter and modify time are bumped and saved before the link lookup, so they
        // change on every call, even when the link already exists or is already absent.
        finalTagItem.setModifyFrequency(finalTagItem.getModifyFrequency() + 1);
        finalTagItem.setModifyTime(System.currentTimeMillis());
        manager.getLabelTagItemDao().update(finalTagItem);
       QueryBuilder<LabelTmpItem> queryBuilder = manager.getLabelTmpItemDao().queryBuilder();
      // Looks up the single link row for this file and tag pair; greenDAO's unique() returns null
      // when nothing matches and throws if several rows do, so at most one link per pair is
      // expected.
      LabelTmpItem tmpItem= queryBuilder.where(LabelTmpItemDao.Properties.FileId.eq(finalFileItem.getFileId()), LabelTmpItemDao.Properties.TagId.eq(finalTagItem.getTagId())).unique();
        // Both branches are idempotent: adding an existing link or removing a missing one returns
        // true without writing.
        if (isClick) {
            if (tmpItem != null) {
                return true;
            }
            tmpItem = new LabelTmpItem();
            tmpItem.setFileId(finalFileItem.getFileId());
            tmpItem.setTagId(finalTagItem.getTagId());
            Logger.debug(logTag,tmpItem.getFileId()+""+tmpItem.getTagId());
            // insertOrReplace returns the row id, and a negative id is reported as failure.
            return manager.getLabelTmpItemDao().insertOrReplace(tmpItem) >= 0;
        } else {
            if (tmpItem == null) {
                return true;
            }
            Logger.debug(logTag,tmpItem.getFileId()+""+tmpItem.getTagId());
            manager.getLabelTmpItemDao().delete(tmpItem);
            return true;
        }
    }

    public static void deleteLabel(Context context, String tagId, DatabaseTask.Callback<Boolean> callBack) {
        DatabaseManager manager = DatabaseManager.getInstance(context);
        manager.requestInstance(new DeleteTagTask(callBack, tagId, context));
    }

    public static void renameLabel(Context context, String tagId, String newLabel, DatabaseTask.Callback<Boolean> callBack) {
        DatabaseManager manager = DatabaseManager.getInstance(context);
        manager.requestInstance(new RenameTagTask(callBack, newLabel, context, tagId));
    }

    public static void addLabel(Context context, final String fileId, final String tagName, final DatabaseTask.Callback<Boolean> callBack, boolean enableRestore) {
        // Unlike createLabel, an empty name is reported to the callback as false rather than shown
        // as a toast.
        if (TextUtils.isEmpty(tagName)) {
            Logger.error(logTag, "label name is null");
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        DatabaseManager.getInstance(context).requestInstance(new CreateTagTask(callBack, tagName, enableRestore, context, fileId));
    }

    /** Links the existing tag to the file (attach true) or removes the link. */
    public static void setLabelOnFile(Context context, String tagName, String fullPath, boolean attach, DatabaseTask.Callback<Boolean> callBack) {
        DatabaseManager.getInstance(context).requestInstance(attach ? new AssociateTagTask(callBack, tagName, context, fullPath)
                : new AssociateTagWithFileTask(callBack, fullPath, tagName));
    }

    public static LabelFileItem getOrCreateFileItem(DatabaseManager manager, String fullPath) {
        // File rows are keyed by full path, and unique() returns null for an unknown path.
        LabelFileItem fileItem = manager.getLabelFileItemDao().queryBuilder().where(LabelFileItemDao.Properties.FullPath.eq(fullPath)).unique();
        if (fileItem == null) {
            fileItem = new LabelFileItem();
            fileItem.setFullPath(fullPath);
            // insert returns the new row id; a negative value means the row was not stored, so
            // null is returned.
            if ( manager.getLabelFileItemDao().insert(fileItem) < 0) {
                Logger.error(logTag, "文件插入失败");
                return null;
            }
            // Re-reads the stored row by path so the caller gets the item as the database holds
            // it, not the locally built object.
            fileItem = manager.getLabelFileItemDao().queryBuilder().where(LabelFileItemDao.Properties.FullPath.eq(fileItem.getFullPath())).unique();
            if (fileItem == null) {
                Logger.error(logTag, "文件查询失败");
                return null;
            }
        }
        return fileItem;
    }

    /**
     * 标签内列表刷新,防抖动
     */
    public static void reloadLabels(final Context context) {
        final long cTime = System.currentTimeMillis();
        // Debounce of 2 seconds measured from the last queued reload. With a reload at 1000 ms, a
        // call at 2500 (difference 1500) is dropped and a call at 3001 (difference 2001) runs. A
        // skipped call does not update lastReloadTime, so the window starts at the last run, not
        // at the last call.
        if (lastReloadTime >= 0 && cTime - lastReloadTime <= 2_000) {
            return;
        }
        lastReloadTime = cTime;
        DatabaseManager.getInstance(context).requestInstance(new CleanMissingFilesTask(false));
    }

    static void showToast(final Context context, final int id) {
        // The toast is posted through TaskExecutor rather than shown directly from the caller's
        // thread.
        TaskExecutor.getInstance().post(() -> ToastUtil.showLong(context, id));
    }
}
