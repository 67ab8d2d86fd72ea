/*
 * Wraps another RecyclerView adapter and shows fixed header views before its rows and footer views
 * after them. Each header and footer is stored under its own view type key. getItemViewType and
 * onCreateViewHolder send those types to a holder around the stored view, and pass every other
 * position and type to the inner adapter with the header count subtracted. setInnerAdapter must be
 * called before use, because counting, view typing and attach calls use the inner adapter without
 * a null check.
 */
package com.tordania.pdfview.share.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter {

    /**
     * Header keys start at 100000 and footer keys at 200000, and they double as view types, so the
     * inner adapter's own view types must avoid these values.
     */
    private SparseArray<View> headerViews = new SparseArray();

    private SparseArray<View> footerViews = new SparseArray();

    private RecyclerView.Adapter innerAdapter = null;

    private boolean isFooterPosition(int position) {
        // Example: with 2 headers and 5 inner rows, every position from 7 up is a footer.
        return position >= 0 && position >= (headerViews.size() + innerAdapter.getItemCount());
    }

    private boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    private int getFooterViewCount() {
        return footerViews.size();
    }

    private int getHeaderViewCount() {
        return headerViews.size();
    }

    private class FixedViewHolder extends RecyclerView.ViewHolder {

        public FixedViewHolder(View itemView) {

            super(itemView);
        }

    }

    public void setInnerAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void addHeaderView(View view) {
        // The key is 100000 plus the current count, so numbering starts over at 100000 after
        // clearHeaderViews.
        headerViews.put(headerViews.size() + 100000, view);
    }

    public void clearFooterViews() {
        footerViews.clear();
    }

    public void clearHeaderViews() {
        headerViews.clear();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Example: 2 headers, 5 inner rows and 1 footer give 8 positions. Positions 0 and 1
            // map to keys 100000 and 100001, positions 2 to 6 go to inner positions 0 to 4, and
            // position 7 maps to footer index 0, key 200000.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderViewCount() - innerAdapter.getItemCount());
        } else {
            position = position - getHeaderViewCount();
            return innerAdapter.getItemViewType(position);
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public long getItemId(int position) {
        if (innerAdapter != null && position >= getHeaderViewCount()) {
            int adjPosition = position - getHeaderViewCount();
            // Headers, footers and a missing inner adapter all report -1 as the id.
            return adjPosition < innerAdapter.getItemCount() ? innerAdapter.getItemId(adjPosition) : -1;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount() + getFooterViewCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /** 需要增加的header*/
        if (headerViews.get(viewType) != null) {
            return new FixedViewHolder(headerViews.get(viewType));
            /** 需要增加的footer*/
        } else if (footerViews.get(viewType) != null) {
            return new FixedViewHolder(footerViews.get(viewType));
        } else {
            //除去头部、底部之后的普通布局
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            //头部或者底部不需要实现方法
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        position = position - getHeaderViewCount();
        // The inner adapter binds only when the shifted position falls inside its range.
        if (innerAdapter != null && position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    public void addFooterView(View view) {
        // Footer keys count up from 200000 in the same way header keys do.
        footerViews.put(footerViews.size() + 200000, view);
    }
}
