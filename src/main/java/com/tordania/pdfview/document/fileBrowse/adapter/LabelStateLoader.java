/*
 * Loads a file row's labels and favorite flag from the database and applies them to the row's
 * views. The background step reads the LabelFileItem for the item's path and sorts its tag names
 * into two ordered maps inside a LabelState. One map holds tags that are in the binder's label
 * selection, the other holds all the rest. The post-execute step lays those names out in
 * checkboxes that share the label area's width, then sets the favorite checkbox.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.util.Preconditions;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

class LabelStateLoader extends DatabaseTask<DocumentItemBinder.LabelState> {
    final DocumentItemBinder holder;
    final boolean withLabels;

    LabelStateLoader(DocumentItemBinder holder, boolean withLabels) {
        this.holder = holder;
        this.withLabels = withLabels;
    }

    @Override
    public DocumentItemBinder.LabelState doInBackground(DatabaseManager manager) {
        // LabelState is an inner class, so it is created through the binder instance.
        DocumentItemBinder.LabelState state = holder.new LabelState();
        LabelFileItemDao labelFileItemDao = manager.getLabelFileItemDao();
        Preconditions.checkNotNull(labelFileItemDao);
        QueryBuilder<LabelFileItem> queryBuilder = labelFileItemDao.queryBuilder();
        WhereCondition condition = LabelFileItemDao.Properties.FullPath.eq(holder.item.getPath());
        LabelFileItem fileItem = queryBuilder.where(condition).unique();

        // Each key is the map's current size, so names keep their tag order; with an empty
        // selection every tag goes to labelTitles.
        if (withLabels && fileItem != null && fileItem.getTags() != null && !fileItem.getTags().isEmpty()) {
            for (LabelTagItem tagItem : fileItem.getTags()) {
                if (holder.labelSelection.getSelectedPaths().isEmpty()) {
                    state.labelTitles.put(state.labelTitles.size(), tagItem.getTagName());
                } else {
                    if (holder.labelSelection.getSelectedPaths().contains(tagItem.getTagName())) {
                        state.labelNames.put(state.labelNames.size(), tagItem.getTagName());
                    } else {
                        state.labelTitles.put(state.labelTitles.size(), tagItem.getTagName());
                    }
                }
            }
        }
        // A missing row or a null favorite counts as not favorite.
        state.selected = fileItem == null || fileItem.getFavorite() == null ? false : fileItem.getFavorite();
        return state;
    }

    @Override
    public void onPostExecute(DatabaseManager manager, DocumentItemBinder.LabelState state) {
        if (withLabels) {
            if (state.labelNames.size() < 1 && state.labelTitles.size() < 1) {
                holder.showUnclassifiedLabel();
            } else {
                // The width is split evenly across all labels; for example, a 300-pixel label area
                // with one selected tag and one other tag gives each box 150.
                int itemWidth = holder.binding.labelLayout.getWidth() / (state.labelNames.size() + state.labelTitles.size());
                int pos = 0;
                // Selected labels fill the first boxes, and the other labels follow.
                for (int i = 0; i < state.labelNames.size(); i++) {
                    CheckBox checkBox = holder.getCheckBox(pos++);
                    holder.setupLabelBox(checkBox, state.labelNames.valueAt(i), itemWidth, true);
                }
                for (int i = 0; i < state.labelTitles.size(); i++) {
                    CheckBox checkBox = holder.getCheckBox(pos++);
                    holder.setupLabelBox(checkBox, state.labelTitles.valueAt(i), itemWidth, true);
                }
                // i and pos advance together, so the boxes from pos up to the third are blanked
                // and hidden; INVISIBLE keeps their space in the layout.
                for (int i = pos; i < 3; i++) {
                    CheckBox checkBox = holder.getCheckBox(pos++);
                    checkBox.setBackground(new ColorDrawable());
                    checkBox.setText("");
                    checkBox.setVisibility(View.INVISIBLE);
                }
                holder.binding.labelLayout.requestLayout();
            }
        }
        // Applied whether or not labels are shown.
        holder.binding.favoriteCheck.setChecked(state.selected);
    }
}
