/*
 * Forwards a tapped tool's title to PDFToolDialog.handleToolClick, then marks that title used in
 * PromoStateUtil, the state PDFToolAdapter reads for the new tag. Long presses do nothing.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.tool;

import android.view.View;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.PromoStateUtil;

class ToolItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<ToolItem> {

    final PDFToolDialog dialog;

    ToolItemClickListener(PDFToolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ToolItem data, View item, int position) {
        dialog.handleToolClick(data.title);
        PromoStateUtil.getInstance(dialog.getContext()).markToolUsed(data.title);
    }

    @Override
    public void onItemLongClick(ToolItem data, View item, int position) {

    }
}
