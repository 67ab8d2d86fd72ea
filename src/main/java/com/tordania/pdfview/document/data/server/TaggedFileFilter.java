/*
 * Database task that keeps, from a given list of documents, those whose label record carries every
 * required tag name. doInBackground runs one label lookup per document by full path and preserves
 * the input order. The result goes to the callback passed to the constructor.
 */
package com.tordania.pdfview.document.data.server;

import android.text.TextUtils;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;

import java.util.ArrayList;
import java.util.List;

final class TaggedFileFilter extends DatabaseTask<List<DocumentEntity>> {
    /**
     * Raw lists: the task casts them to DocumentEntity and String lists when it runs.
     */
    final List files;
    final List requiredTags;

    TaggedFileFilter(Callback callback, List files, List requiredTags) {
        super(callback);
        this.files = files;
        this.requiredTags = requiredTags;
    }

    @Override
    public List<DocumentEntity> doInBackground(DatabaseManager manager) {
        List<DocumentEntity> taggedFiles = new ArrayList<>();
        for (DocumentEntity file : (List<DocumentEntity>)files) {
            LabelFileItem labelFile = manager.getLabelFileItemDao().queryBuilder()
                    .where(LabelFileItemDao.Properties.FullPath.eq(file.getPath()))
                    .unique();
            // Documents with no label record are dropped, even when no tags are required.
            if (labelFile != null) {
                List<LabelTagItem> tags = labelFile.getTags();
                boolean tagContained = true;
                // AND match, case-sensitive: with tags "work" and "urgent", a file tagged only
                // "work" fails; an empty required list accepts every labeled file.
                for (String requiredTag : (List<String>)requiredTags) {
                    boolean has = false;
                    for (LabelTagItem tag : tags) {
                        if (TextUtils.equals(requiredTag, tag.getTagName())) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        continue;
                    }
                    tagContained = false;
                    break;
                }
                if (tagContained) {
                    taggedFiles.add(file);
                }
            }
        }
        return taggedFiles;
    }
}
