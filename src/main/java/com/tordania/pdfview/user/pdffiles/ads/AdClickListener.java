/*
 * Click listener bound to one list position. On click it forwards that fixed position and the
 * clicked view to the shared item callback, so one callback can serve many rows.
 */
package com.tordania.pdfview.user.pdffiles.ads;

import android.view.View;

public final class AdClickListener implements View.OnClickListener
{
    final ItemClickCallback listener;
    final int position;


    public AdClickListener(ItemClickCallback onClickListener, int position)
    {
        listener = onClickListener;
        this.position = position;
    }


    @Override
    public void onClick(View view)
    {
        listener.onItemClick(position, view);
    }

    public interface ItemClickCallback
    {
        public void onItemClick(int i, View view);
    }
}
