package com.tordania.pdfview.picture.widgets;

import android.support.v7.widget.RecyclerView;

public abstract class AllPictureOnScrollListener extends RecyclerView.m {

    private int totalItemCount;
    private int firstVisibleItem;

    private RecyclerView.LayoutManager layoutManager;

    // Called after the list has scrolled.
    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        // Both fields are refreshed on every scroll call, after the superclass handler has run.
        totalItemCount = layoutManager.e();
        firstVisibleItem = layoutManager.j();
    }
}
