/*
 * Handles taps in the outline list. A row tap stores the row position in OutlineStore as the
 * current page, opens that entry's destination and then calls the adapter's optional outer
 * listener, while a long press does nothing. Expanding and collapsing goes through the arrow
 * icon's own listener in PDFOutlineAdapter.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.outlineAdapter;

import android.view.View;

import com.tordania.pdfview.reader.state.OutlineStore;
import com.tordania.pdfview.reader.shell.outline.bookmark.OutlineNode;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;

class OutlineItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<OutlineNode> {
    final PDFOutlineAdapter adapter;

    OutlineItemClickListener(PDFOutlineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(OutlineNode item, View view, int position) {
        // 跳转到目录对应的页面
        OutlineStore.getInstance().setCurrentPage(position);
        adapter.openOutlineItem(item);
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(view);
        }
    }

    @Override
    public void onItemLongClick(OutlineNode item, View view, int position) {

    }
}
