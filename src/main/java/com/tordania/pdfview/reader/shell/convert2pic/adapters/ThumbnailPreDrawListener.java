/*
 * One-time pre-draw hook that loads a thumbnail once the ImageView has been measured, unless the
 * adapter has been detached by then.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;

class ThumbnailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageView imageView;
    final int position;
    final Convert2PicRecyclerAdapter adapter;

    ThumbnailPreDrawListener(Convert2PicRecyclerAdapter adapter, ImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so that it runs only once, including when the adapter is detached.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (adapter.detached) {
            return false;
        }

        ThumbnailManager.getInstance().loadFillThumbnail(
                imageView, adapter.pageIndexes.get(position));
        // Returning false cancels this draw pass, so the view is drawn again on a later pass.
        return false;
    }
}
