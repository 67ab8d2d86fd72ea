/*
 * Database task that builds the favorites list. In the background it reads every LabelFileItem,
 * keeps the ones flagged as favorite, wraps each path as a LocalFileItem and sorts them with
 * DocumentSorter. onPostExecute then passes the result to the adapter as group 99.
 */
package com.tordania.pdfview.document.label.favorite;

import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;

import java.util.ArrayList;
import java.util.List;

import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.label.file.LocalFileItem;

final class FavoriteListTask extends DatabaseTask<List<DocumentItem>>{

    final BaseDocumentAdapter adapter;

    FavoriteListTask(BaseDocumentAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public List<DocumentItem> doInBackground(final DatabaseManager manager) {
        List<LabelFileItem> list = manager.getLabelFileItemDao().queryBuilder().list();
        List items=new ArrayList<>();
        List<DocumentEntity>tmps=new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (LabelFileItem item : list) {
                // getFavorite returns a Boolean that may be null, and null is treated as not
                // favorite.
                if (item.getFavorite() != null && item.getFavorite()) {
                    tmps.add(new LocalFileItem(item.getFullPath()));
                }
            }
        }
        // When nothing is a favorite, an empty list is still returned rather than null, so
        // onPostExecute still updates the group.
        DocumentSorter.sortFiles(tmps);
        items.addAll(tmps);
        return items;
    }

    @Override
    public void onPostExecute(final DatabaseManager manager, final List<DocumentItem> documentItems) {
        // Skips the update when there is no adapter to fill.
        if (documentItems != null && adapter != null) {
            adapter.setGroupItems(99,documentItems);
        }
    }
}
