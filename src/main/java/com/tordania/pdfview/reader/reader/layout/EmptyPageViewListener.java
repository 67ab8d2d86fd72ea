/*
 * No-op implementation of PageViewListener: every callback has an empty body, so a subclass can
 * override only the events it needs, or it can be registered where any listener is required.
 */
package com.tordania.pdfview.reader.reader.layout;

public class EmptyPageViewListener implements PageViewListener {

    public void onZoom(float mapScale, float scale, float x, float y) {
    }

    public void onScroll(float deltaX, float deltaY) {
    }

    public void onPageShow(PageLayoutInfo cache) {
    }

    public void onPageHide(PageLayoutInfo cache) {
    }

    public void onPageUpdate(PageLayoutInfo cache) {
    }

    public void onPagesReset() {
    }

    public void onPageLoad() {
    }

    public void onPageUnload() {
    }

    public void onPagesCleared() {
    }

    public void onPagesRecycled() {
    }
}
