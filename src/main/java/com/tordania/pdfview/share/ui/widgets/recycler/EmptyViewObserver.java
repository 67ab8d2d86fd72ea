/*
 * Forwards every adapter change notification, whatever its range or payload, to the owning view's
 * updateEmptyState, which looks only at the total item count. One instance is created with each
 * view and lives as long as that view.
 */
package com.tordania.pdfview.share.ui.widgets.recycler;

import android.support.v7.widget.RecyclerView;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    /**
     * updateEmptyState is package-private, so this class must stay in the same package as the
     * view.
     */
    final EmptyRecyclerView emptyRecyclerView;

    EmptyViewObserver(EmptyRecyclerView emptyRecyclerView) {
        this.emptyRecyclerView = emptyRecyclerView;
    }

    @Override
    public void onChanged() {
        this.emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        this.emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.emptyRecyclerView.updateEmptyState();
    }
}
