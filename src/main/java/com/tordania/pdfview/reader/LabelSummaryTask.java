/*
 * Counts how many files carry each label and logs the result as a single analytics event. It reads
 * every label tag from the database, joins the entries as "name:count" pairs separated by
 * semicolons, and always returns null. For example, a tag "Work" with 3 files and a tag "Home"
 * whose file list is null give "Work:3;Home:0". When there are no tags, nothing is logged.
 */
package com.tordania.pdfview.reader;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;

import java.util.List;

class LabelSummaryTask extends DatabaseTask {

    final ReaderStatsReporter owner;

    /**
     * The canceledWhenStop flag goes unchanged to DatabaseTask.
     */
    LabelSummaryTask(ReaderStatsReporter reporter, boolean canceledWhenStop) {
        super(canceledWhenStop);
        owner = reporter;
    }

    @Override
    public Object doInBackground(DatabaseManager databaseManager) {
        List<LabelTagItem> tags = databaseManager.getLabelTagItemDao().queryBuilder().list();
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        int size = tags.size();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size; ++i) {
            LabelTagItem tagItem = tags.get(i);
            List<LabelFileItem> fileItems = tagItem.getFiles();
            s.append(tagItem.getTagName());
            s.append(":");
            // A null file list counts as 0, so every tag still shows up in the summary.
            s.append(fileItems != null ? fileItems.size() : 0);
            // The separator goes only between entries, so the string never ends with a semicolon.
            if (i != size - 1)
                s.append(";");
        }
        EventLogger.logEvent("app_frame", "label", s.toString());
        return null;
    }
}
