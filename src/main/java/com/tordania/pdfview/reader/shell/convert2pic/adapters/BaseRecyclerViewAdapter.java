/*
 * Base RecyclerView adapter that inflates one data-binding layout per item and lets subclasses
 * supply the item count and fill each binding. After the subclass binds an item, click and
 * long-click listeners are attached to the root view and to an optional extra view from
 * getClickView. Those listeners forward the item position to a single ItemClickCallback. The
 * detached flag is set by detach and read by ThumbnailPreDrawListener so that a deferred thumbnail
 * load is skipped.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import editors.ads.crypto.Logger;

public abstract class BaseRecyclerViewAdapter<B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {

    public interface ItemClickCallback {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    protected Context context;
    /**
     * Package-private so the listener classes can read it when the click happens.
     */
    ItemClickCallback listener;

    public boolean detached = false;
    private int layoutId;

    public BaseRecyclerViewAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void detach() {
        detached = true;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    protected abstract int getDataCount();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getBinding finds a binding because onCreateViewHolder inflated the root through
        // DataBindingUtil.
        final B bind = DataBindingUtil.getBinding(holder.itemView);
        onBindItem(bind, position);
        // The listener has to be set before items are bound, because bindClick and bindLongClick
        // skip registration while it is null. Items bound earlier get no listener until they are
        // bound again.
        bindItemEvents(position, bind);
        // Applies the binding changes now instead of on the next frame, so a recycled view does
        // not briefly show the previous item's data.
        bind.executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), layoutId, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    protected abstract void onBindItem(B bind, int position);

    private void bindLongClick(View view, int position) {
        if (listener == null) {
            Logger.logDebug("BaseRecyclerViewAdapter", "Ignore registerLongClickListener , the listener is null");
            return;
        }
        // The position is fixed when the item is bound, and the callback receives that value.
        view.setOnLongClickListener(new ItemLongClickListener(BaseRecyclerViewAdapter.this, position));
    }

    private void bindItemEvents(int position, B bind) {
        // When a subclass supplies an extra view, both that view and the root get the same
        // handlers.
        View clickableView = getClickView(bind);
        if (clickableView != null) {
            bindClick(clickableView, position);
            bindLongClick(clickableView, position);
        }
        bindClick(bind.getRoot(), position);
        bindLongClick(bind.getRoot(), position);
    }

    protected View getClickView(B b) {
        return null;
    }

    private void bindClick(View view, int position) {
        if (listener == null) {
            Logger.logDebug("BaseRecyclerViewAdapter", "Ignore registerClickListener , the listener is null");
            return;
        }
        view.setOnClickListener(new ItemClickListener(BaseRecyclerViewAdapter.this, position));
    }

    public void setListener(ItemClickCallback l) {
        this.listener = l;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
