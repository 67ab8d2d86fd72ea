package com.tordania.pdfview.reader.reader.render2;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Receives page events that RenderManager forwards to every registered listener, in the order they
 * were added.
 */
public interface PageListener {

    /**
     * some property of page changed, so need refresh.
     */
    void onPageRefresh(int index);

    /**
     * the page has been finished loading.
     */
    void onPageLoaded(int index, Bitmap bitmap, Rect bounds);
}
