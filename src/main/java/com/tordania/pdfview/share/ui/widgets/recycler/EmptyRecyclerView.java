/*
 * A RecyclerView that hides itself and shows an empty view, inflated from a ViewStub, while its
 * adapter has no items. setAdapter moves one observer from the old adapter to the new one, and
 * that observer calls updateEmptyState on every change. The state is not checked when the adapter
 * is set, only when the adapter next reports a change.
 */
package com.tordania.pdfview.share.ui.widgets.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;

public final class EmptyRecyclerView extends RecyclerView {
    /**
     * A single observer instance per view, so it can be unregistered from exactly the adapter it
     * was registered on.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new EmptyViewObserver(this);
    private ViewStub emptyStub;
    private View emptyView;
    private EmptyViewListener showListener;

    public interface EmptyViewListener {
        void onEmptyViewShown(View view);
    }

    /**
     * Adapter base whose onEmptyViewShown receives the empty view each time it is made visible,
     * before the listener is called.
     */
    public static abstract class EmptyAdapter<VM, B extends ViewDataBinding> extends BaseRecyclerAdapter<VM, B> {
        public EmptyAdapter(Context context, int layout) {
            super(context, layout);
        }

        public abstract void onEmptyViewShown(View emptyView);
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Shows the empty view instead of the list while the adapter has no items
    final void updateEmptyState() {
        // With no adapter nothing changes; when there are items, the list is shown and any
        // inflated empty view is hidden.
        if (getAdapter() != null) {
            boolean isEmpty;
            if (getAdapter().getItemCount() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                if (this.emptyView != null) {
                    this.emptyView.setVisibility(View.GONE);
                }
                setVisibility(View.VISIBLE);
            } else if (this.emptyStub != null) {
                // Inflating removes the stub from its parent, so it is inflated only once and
                // later calls reuse the stored empty view.
                if (this.emptyStub.getParent() != null) {
                    this.emptyView = this.emptyStub.inflate();
                }
                this.emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
                if (getAdapter() instanceof EmptyAdapter) {
                    ((EmptyAdapter) getAdapter()).onEmptyViewShown(this.emptyView);
                }
                if (this.showListener != null) {
                    this.showListener.onEmptyViewShown(this.emptyView);
                }
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter current = getAdapter();
        if (current != null) {
            // Unregistering first stops the replaced adapter from driving this view.
            current.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    public void setEmptyView(ViewStub emptyView) {
        this.emptyStub = emptyView;
    }

    public void setOnShowListener(EmptyViewListener showListener) {
        this.showListener = showListener;
    }
}
