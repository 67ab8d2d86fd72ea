/*
 * Forwards a long click to the adapter's ItemClickCallback with the bound position.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final int position;
    final BaseRecyclerViewAdapter adapter;

    ItemLongClickListener(BaseRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(v, position);
        }
        // Returns true even when no listener is set, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
