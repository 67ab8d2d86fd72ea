/*
 * Handles the column button by flipping the adapter's portrait column count, then rebuilding the
 * fragment's grid so the change takes effect.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ColumnClickListener;

class PreviewColumnListener implements ColumnClickListener {
    final ThumbnailPreviewFragment fragment;

    PreviewColumnListener(ThumbnailPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColumnClicked() {
        fragment.adapter.toggleColumnCount();
        fragment.refreshLayout();
    }
}
