/*
 * Callbacks through which the paging layout reports zooming, scrolling, changes to single pages
 * and changes to the whole three-page window.
 */
package com.tordania.pdfview.reader.reader.layout;

public interface PageViewListener {
    void onZoom(float mapScale, float scale, float x, float y);

    void onScroll(float deltaX, float deltaY);

    void onPageShow(PageLayoutInfo cache);

    void onPageHide(PageLayoutInfo cache);

    void onPageUpdate(PageLayoutInfo cache);

    void onPagesReset();

    void onPageLoad();

    void onPageUnload();

    void onPagesCleared();

    void onPagesRecycled();

}
