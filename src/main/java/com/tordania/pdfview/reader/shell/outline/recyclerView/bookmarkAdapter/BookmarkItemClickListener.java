/*
 * Routes taps on bookmark rows. A tap jumps to the bookmark and then passes the tapped view to the
 * adapter's optional outer listener. A long press opens the rename/delete menu for that row and
 * position.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter;

import android.view.View;

import com.tordania.pdfview.reader.shell.outline.bookmark.PDFOutlineWrapper;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;

class BookmarkItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<PDFOutlineWrapper> {
    final PDFBookmarkAdapter adapter;

    BookmarkItemClickListener(PDFBookmarkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(PDFOutlineWrapper item, View view, int position) {
        adapter.jumpToBookmark(item);
        // The outer listener may be null, in which case a tap only performs the jump.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(view);
        }
    }

    @Override
    public void onItemLongClick(PDFOutlineWrapper item, View view, int position) {
        adapter.showItemMenu(view, item, position);
    }
}
