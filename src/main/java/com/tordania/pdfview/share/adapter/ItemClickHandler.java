package com.tordania.pdfview.share.adapter;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 *  アイテム単体クリック
 */
class ItemClickHandler extends SafeClickListener {

    /**
     * Uses the raw adapter type so one handler serves every generic adapter. The item is handed
     * back unchecked.
     */
    final BaseRecyclerAdapter adapter;
    final Object item;
    final int position;

    ItemClickHandler(BaseRecyclerAdapter adapter, Object item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    protected void onViewClick(View v) {
        // The listener is read at click time. Repeat taps within SafeClickListener's window never
        // reach here.
        if (adapter.listener != null) {
            //noinspection unchecked
            adapter.listener.onItemClick(item, v, position);
        }
    }
}
