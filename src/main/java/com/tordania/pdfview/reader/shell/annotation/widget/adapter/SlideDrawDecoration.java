package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideDrawDecoration extends RecyclerView.ItemDecoration {

    private int itemSpacing;
    private int edgeSpacing;

    public SlideDrawDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * Items get itemSpacing on the left, or edgeSpacing when parent.getChildAdapterPosition(view)
     * is 0. When it is the last index, edgeSpacing goes on the right.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = itemSpacing;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = edgeSpacing;
        }
    }
}
