/*
 * Passes a row's long press to the adapter's listener with the row position read at press time,
 * unless no listener is set or the row has no position.
 */
package com.tordania.pdfview.share.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickHandler implements View.OnLongClickListener{

    final BaseRecyclerAdapter adapter;
    final Object item;
    final RecyclerView.ViewHolder holder;

    ItemLongClickHandler(BaseRecyclerAdapter adapter, Object item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
            //noinspection unchecked
            adapter.listener.onItemLongClick(item, v, position);
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }


}
