package com.tordania.pdfview.share.adapter;

import android.view.View;

/**
 * Long-press counterpart of ItemClickHandler, with no repeat-tap filtering.
 */
class ItemLongClickHandler implements View.OnLongClickListener{

    final BaseRecyclerAdapter adapter;
    final Object item;
    final int position;

    ItemLongClickHandler(BaseRecyclerAdapter adapter, Object item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            //noinspection unchecked
            adapter.listener.onItemLongClick(item, v, position);
        }
        // Returns true even without a listener, so the long press is consumed and no click
        // follows.
        return true;
    }


}
