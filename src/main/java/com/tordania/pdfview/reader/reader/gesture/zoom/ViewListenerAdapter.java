/*
 * Forwards the navigator's scroll and area-change events to the zoom gesture's controller; page
 * additions and removals are ignored.
 */
package com.tordania.pdfview.reader.reader.gesture.zoom;

import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;

class ViewListenerAdapter implements ViewListener {
    final ZoomScrollGesture outer;

    ViewListenerAdapter(ZoomScrollGesture outer) {
        this.outer = outer;
    }

    @Override
    public void onPageAdded(PageItem page) {

    }

    @Override
    public void onPageRemoved(PageItem page) {

    }

    @Override
    public void onScroll(float dx, float dy) {
        outer.zoomHandler.onScrolled(dx, dy);
    }

    @Override
    public void onAreaChanged(float oldLeft, float oldTop, float scale, float offset) {
        // The second value is dropped; the controller receives the first value, the scale and the
        // offset.
        outer.zoomHandler.onZoomed(oldLeft, scale, offset);
    }
}
