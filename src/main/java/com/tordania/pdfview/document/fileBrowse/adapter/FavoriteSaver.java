/*
 * Database task that writes a file's favorite flag and then updates the list. The background step
 * finds the LabelFileItem whose full path matches the row's item, creating one if none exists. It
 * then sets the flag, reports the toggle and saves. The post-execute step runs only on the
 * favorites-and-labels screen and only when unfavoriting; it removes that file's row from group 99
 * of the adapter.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.label.FavoriteAndLabelsActivity;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.analytics.EventTracker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

class FavoriteSaver extends DatabaseTask<LabelFileItem> {

    final FavoriteCheckListener listener;
    final boolean favorite;

    FavoriteSaver(FavoriteCheckListener listener, boolean favorite) {
        this.listener = listener;
        this.favorite = favorite;
    }

    @Override
    public LabelFileItem doInBackground (DatabaseManager manager) {
        String fullPath = listener.holder.item.getPath();
        LabelFileItemDao labelFileItemDao = manager.getLabelFileItemDao();
        QueryBuilder<LabelFileItem> queryBuilder = labelFileItemDao.queryBuilder();
        WhereCondition condition = LabelFileItemDao.Properties.FullPath.eq(fullPath);
        // Takes the single row for this path, or null when there is none, in which case a new row
        // is built with only the path set.
        LabelFileItem fileItem = queryBuilder.where(condition).unique();
        if (fileItem == null) {
            fileItem = new LabelFileItem();
            fileItem.setFullPath(fullPath);
        }
        fileItem.setFavorite(favorite);
        EventTracker.getInstance().onFavoriteToggle(favorite);
        manager.getLabelFileItemDao().save(fileItem);
        return fileItem;
    }

    @Override
    public void onPostExecute (DatabaseManager manager, LabelFileItem result) {
        super.onPostExecute(manager, result);
        // Each item in group 99 is cast to DocumentEntity and matched by path against the saved
        // row's full path. Example: if the file is the third row of the group, removeGroupItem(99,
        // 2) removes it and notifies its adapter position.
        if (listener.holder.adapter.activity instanceof FavoriteAndLabelsActivity && !favorite) {
            List<DocumentItem> favoriteGroup = listener.holder.adapter.getGroup(99);
            int removeIndex = -1;
            for (int i = 0; i < favoriteGroup.size(); i++) {
                DocumentItem favoriteItem = favoriteGroup.get(i);
                if (((DocumentEntity) favoriteItem).getPath().equals(result.getFullPath())) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                listener.holder.adapter.removeGroupItem(99, removeIndex);
            }
        }
    }
}
