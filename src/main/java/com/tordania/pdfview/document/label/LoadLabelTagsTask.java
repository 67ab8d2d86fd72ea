/*
 * Loads all tags for a picker, sorted by rename count, then modify time, then name, and when a
 * path is given moves the file's own tags to the front. It matches the file's tags to the sorted
 * list by name, takes the sorted instances, removes them from that list and places them first,
 * then appends the rest. The result goes to the callback in onPostExecute.
 */
package com.tordania.pdfview.document.label;

import android.text.TextUtils;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LoadLabelTagsTask extends DatabaseTask<List<LabelTagItem>> {
    /**
     * Held here and called in onPostExecute; the constructor does not pass it to the base class.
     */
    final DatabaseTask.Callback callback;
    final String fullPath;

    LoadLabelTagsTask(String fullPath, DatabaseTask.Callback callback) {
        this.fullPath = fullPath;
        this.callback = callback;
    }

    @Override
    public List<LabelTagItem> doInBackground(DatabaseManager databaseManager) {
        // Tags renamed least come first; ties go to the earlier modify time, then to the name.
        List<LabelTagItem> queryResult = databaseManager.getLabelTagItemDao().queryBuilder()
                .orderAsc(LabelTagItemDao.Properties.ModifyFrequency,
                        LabelTagItemDao.Properties.ModifyTime,
                        LabelTagItemDao.Properties.TagName)
                .list();

        Logger.log(LabelManager.logTag, "find tag size: " + queryResult.size());
        List<LabelTagItem> results = new ArrayList<>();
        // TextUtils.isEmpty covers both null and an empty path; either way the result is just the
        // sorted list.
        if(!TextUtils.isEmpty(fullPath)) {

            LabelFileItem thisFile = databaseManager.getLabelFileItemDao().queryBuilder()
                    .where(LabelFileItemDao.Properties.FullPath.eq(fullPath)).unique();

            if (thisFile != null) {
                List<LabelTagItem> tags = thisFile.getTags();

                if (tags != null) {
                    // Capacity 3 matches the per-file tag limit; the list still grows if a file
                    // holds more.
                    List<LabelTagItem> aheadTags = new ArrayList<>(3);
                    for (LabelTagItem tag : tags) {
                        // take the queried instance so it can be removed from the query result
                        for (int i = 0; i < queryResult.size(); i++) {
                            // A file tag whose name matches nothing in the sorted list is skipped.
                            if (tag.getTagName().equals(queryResult.get(i).getTagName())) {
                                aheadTags.add(queryResult.get(i));
                                break;
                            }
                        }
                    }

                    // move the file's tags to the front
                    if (!aheadTags.isEmpty()) {
                        // Reversing flips the file's own tag order: for file tags A then B,
                        // results start with B, A, followed by the remaining sorted tags.
                        Collections.reverse(aheadTags);
                        for (LabelTagItem ahead : aheadTags) {
                            Logger.log(LabelManager.logTag, "to ahead: " + ahead.getTagName());
                            // Each moved tag is taken out of queryResult so the addAll below does
                            // not list it twice.
                            queryResult.remove(ahead);
                            results.add(ahead);
                        }
                    }
                }
            }
        }

        results.addAll(queryResult);
        return results;
    }

    @Override
    public void onPostExecute(DatabaseManager databaseManager, List<LabelTagItem> item) {
        // callback
        if(callback != null) {
            callback.onResult(item);
        }
    }
}
