/*
 * Prunes label records for files that no longer exist on disk. Every stored file row is checked
 * with File.exists; for each missing one the row is deleted and then each link row carrying its
 * file id, so no tag stays attached to a vanished path. Tag rows themselves are left in place, and
 * the task returns null on every path.
 */
package com.tordania.pdfview.document.label;

import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.List;

final class CleanMissingFilesTask extends DatabaseTask {
    CleanMissingFilesTask(boolean ignore) {
        super(ignore);
    }

    @Override
    public Object doInBackground(DatabaseManager databaseManager) {
        List<LabelFileItem> allFileItems = databaseManager.getLabelFileItemDao().queryBuilder().list();
        if (allFileItems == null || allFileItems.isEmpty()){
            return null;
        }

        File file;
        List<LabelTmpItem> tmpItems;

        for (LabelFileItem item:allFileItems){
            file = new File(item.getFullPath());
            // 文件不存在
            if (!file.exists()){
                databaseManager.getLabelFileItemDao().delete(item);
                Logger.log(LabelManager.logTag, "Delete: " + item.getFileId()
                                + ": " + item.getFullPath());

                // The file id is read from the item after its row was deleted; the in-memory
                // object still holds it, so the matching link rows are found.
                tmpItems = databaseManager.getLabelTmpItemDao().queryBuilder()
                        .where(LabelTmpItemDao.Properties.FileId.eq(item.getFileId())).list();
                // Link rows are deleted one at a time here, each with its own log line, rather
                // than in a single transaction.
                if (tmpItems != null && !tmpItems.isEmpty()){
                    for (LabelTmpItem tmpItem:tmpItems){
                        databaseManager.getLabelTmpItemDao().delete(tmpItem);
                        Logger.log(LabelManager.logTag, "Delete: " + tmpItem.getTmpId()
                                + ": " + tmpItem.getFileId());
                    }
                }
            }
        }

        return null;
    }
}
