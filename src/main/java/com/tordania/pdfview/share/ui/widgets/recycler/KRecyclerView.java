/*
 * A RecyclerView that always installs a HeaderAndFooterWrapper as its adapter and places any
 * adapter passed to setAdapter inside it. All header and footer methods delegate to that wrapper.
 */
package com.tordania.pdfview.share.ui.widgets.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.share.adapter.HeaderAndFooterWrapper;

public class KRecyclerView extends RecyclerView {
    /**
     * Created with the view and reused on every setAdapter call, so only its inner adapter
     * changes.
     */
    private HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper();

    public KRecyclerView(Context context) {
        this(context, null);
    }

    public KRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearHeaderViews() {
        this.wrapper.clearHeaderViews();
    }

    public int getFooterViewCount() {
        return this.wrapper.getFooterCount();
    }

    public int getHeaderViewCount() {
        return this.wrapper.getHeaderCount();
    }

    public void addFooterView(View view) {
        this.wrapper.addFooterView(view);
    }

    public void addHeaderView(View view) {
        this.wrapper.addHeaderView(view);
    }

    // The given adapter is wrapped so that header and footer views can be shown
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.wrapper.setInnerAdapter(adapter);
        // getAdapter therefore returns the wrapper rather than the adapter passed in.
        super.setAdapter(this.wrapper);
    }

    public void clearFooterViews() {
        this.wrapper.clearFooterViews();
    }
}
