/*
 * Relays page navigator events to an AnnotationTool: a removed page resets the tool, a scroll
 * becomes onPoint and an area change becomes onRect, while added pages are ignored. register and
 * unregister add and remove it as a listener on the current reader view's page navigator, so
 * events arrive only between those calls. Both calls require that view's base logic to be a
 * PageNavigator.
 */
package com.tordania.pdfview.reader.shell.annotation.core;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;

/**
 * Forwards page view events to an AnnotationTool.
 */
public class LongPressGesture implements ViewListener, AnnotationTool.Registrable {
    private AnnotationTool listener = null;

    public LongPressGesture(AnnotationTool listener) {
        this.listener = listener;
    }

    @Override
    public void onPageAdded(PageItem item) {
    }

    @Override
    public void onPageRemoved(PageItem item) {
        //reset the current tool when a page item is removed.
        listener.reset();
    }

    @Override
    public void onScroll(float x, float y) {
        //indicate a point
        listener.onPoint(x, y);
    }

    @Override
    public void register() {
        PageNavigator pageLogic = (PageNavigator) OverlayManager.getInstance().getOverlay().getReaderView().getBaseLogic();
        pageLogic.addListener(this);
    }

    @Override
    public void onAreaChanged(float left, float top, float right, float bottom) {
        //an area is changed.
        listener.onRect(left, top, right, bottom);
    }

    @Override
    public void unregister() {
        PageNavigator pageLogic = (PageNavigator) OverlayManager.getInstance().getOverlay().getReaderView().getBaseLogic();
        pageLogic.removeListener(this);

    }
}
