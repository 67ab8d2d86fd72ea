/*
 * Forwards a click to the adapter's ItemClickCallback with the position bound to the item, doing
 * nothing if no callback is set.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final BaseRecyclerViewAdapter adapter;

    ItemClickListener(BaseRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
