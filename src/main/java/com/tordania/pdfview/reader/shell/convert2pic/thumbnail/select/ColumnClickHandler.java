/*
 * Reacts to the column toggle from the view model by switching the adapter's grid width and
 * rebuilding the fragment's layout.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ColumnClickListener;

class ColumnClickHandler implements ColumnClickListener {
    final ThumbnailSelectFragment fragment;

    ColumnClickHandler(ThumbnailSelectFragment thumbnailSelectFragment) {
        fragment = thumbnailSelectFragment;
    }

    @Override
    public void onColumnClicked() {
        fragment.adapter.toggleColumnCount();
        // The fragment keeps its own copy of the count because createAdapter passes that field to
        // any new adapter.
        fragment.columnCount = fragment.adapter.getColumnCount();
        fragment.refreshLayout();
    }
}
