/*
 * Abstract RecyclerView scroll listener that, after each scroll, records the layout manager's
 * total item count and the adapter position of the first attached child.
 */
package com.tordania.pdfview.picture.widgets;

import android.support.v7.widget.RecyclerView;

public abstract class AllPictureOnScrollListener extends RecyclerView.OnScrollListener {

    private int totalItemCount;
    private int firstVisibleItem;

    private RecyclerView.LayoutManager layoutManager;

    // Called after the list has scrolled.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        layoutManager = recyclerView.getLayoutManager();

        totalItemCount = layoutManager.getItemCount();
        // Child 0 is the first attached view; with no children attached the position falls back to
        // 0.
        firstVisibleItem = layoutManager.getChildCount() > 0 ? layoutManager.getPosition(layoutManager.getChildAt(0)) : 0;
    }
}
