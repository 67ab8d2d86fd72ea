/*
 * Turns a View click into a callback that also carries a position fixed at construction, so one
 * OnItemClickListener can serve many rows.
 */
package com.tordania.pdfview.wifi.pdffiles.ads;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    /**
     * Captured once in the constructor; a later change in the row's place is not reflected here.
     */
    final int position;
    final OnItemClickListener listener;

    public PositionClickListener(OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
