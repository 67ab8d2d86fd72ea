/*
 * A one-shot global-layout callback for a share item. On the first layout pass of holder.container
 * it unregisters itself, so each registration runs once. It then sets the container's width to
 * shareAdapter.itemWidth and its height to its measured height.
 */
package com.tordania.pdfview.share.ui.widgets.share.adapter;

import android.view.ViewTreeObserver;

import com.tordania.pdfview.share.binding.FileItemBaseBinding;

class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FileItemBaseBinding holder;
    final ShareAdapter shareAdapter;

    ItemLayoutListener(ShareAdapter shareAdapter, FileItemBaseBinding holder) {
        this.shareAdapter = shareAdapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.container.getLayoutParams().width = shareAdapter.itemWidth;
        holder.container.getLayoutParams().height = holder.container.getMeasuredHeight();
    }

}
