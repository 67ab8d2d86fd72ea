/*
 * Defers a thumbnail load until the image view's next pre-draw, when its size is known, and skips
 * the load if the adapter has been detached in the meantime.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;

class ThumbnailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PageSelectRecyclerAdapter adapter;
    final ImageView imageView;
    final int position;

    ThumbnailPreDrawListener(PageSelectRecyclerAdapter adapter, ImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the load runs at most once for each listener.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (adapter.detached) {
            return false;
        }

        ThumbnailManager.getInstance().loadFillThumbnail(imageView, position);

        // Returning false cancels the current draw pass.
        return false;
    }
}
