/*
 * Sets grid item offsets so horizontal gaps are even across columns and vertical gaps come from
 * edgeSpacing.
 */
package com.tordania.pdfview.share.ui.widgets.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing;
    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        int column = index % this.spanCount;
        // The two shares add up to spacing between neighbours and at the outer edges. With
        // spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and 10/30.
        outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
        // Only the first row gets a top offset; every item gets edgeSpacing at the bottom.
        if (index < this.spanCount) {
            outRect.top = this.edgeSpacing;
        } else {
            outRect.top = 0;
        }
        outRect.right = ((column + 1) * this.spacing) / this.spanCount;
        outRect.bottom = this.edgeSpacing;
    }
}
