package com.tordania.pdfview.share.adapter;

import android.support.v7.widget.RecyclerView;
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
    final RecyclerView.ViewHolder holder;

    ItemClickHandler(BaseRecyclerAdapter adapter, Object item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    protected void onViewClick(View v) {
        // The listener is read at click time. Repeat taps within SafeClickListener's window never
        // reach here.
        // The position is read now, as rows above may have been removed since the bind.
        int position = holder.getAdapterPosition();
        if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
            //noinspection unchecked
            adapter.listener.onItemClick(item, v, position);
        }
    }
}
