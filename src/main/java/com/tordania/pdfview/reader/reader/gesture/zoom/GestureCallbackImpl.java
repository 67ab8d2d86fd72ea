/*
 * Bridges gesture scroll and zoom events to the render view: it records direction and zoom state
 * on the view's gesture object, forwards events to an attached view when one exists, and delegates
 * scroll and scale limits to the page navigator. The before and after hooks do nothing.
 */
package com.tordania.pdfview.reader.reader.gesture.zoom;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.gesture.ZoomController;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

public class GestureCallbackImpl implements ZoomController {
    private PageNavigator view;
    private PDFRenderView renderView;

    public GestureCallbackImpl(PDFRenderView renderView, PageNavigator view) {
        this.renderView = renderView;
        this.view = view;
    }

    @Override
    public void onScrolled(float oldLeft, float oldTop) {
        // A negative vertical value marks the scroll as forward.
        renderView.getUiGesture().setScrollForward(oldTop < 0);
        if (renderView.getAttachedView() != null) {
            renderView.getAttachedView().onScroll(oldLeft, oldTop);
        }
    }

    @Override
    public float[] limitScroll(float oldLeft, float oldTop, boolean targetX) {
        return view.computeScrollDelta(oldLeft, oldTop, targetX);
    }

    @Override
    public void beforeScroll() {

    }

    @Override
    public void afterScroll() {

    }

    @Override
    public void onZoomed(float oldLeft, float oldTop, float targetX) {
        // A first value above 1 marks the view as zoomed in.
        renderView.getUiGesture().setZoomedIn(oldLeft > 1);
        if (renderView.getAttachedView() != null) {
            renderView.getAttachedView().onZoom(oldLeft, oldTop, targetX);
        }
    }

    @Override
    public float limitZoom(float oldX) {
        return view.limitScale(oldX);
    }

    @Override
    public void afterZoom() {

    }

    @Override
    public void beforeZoom() {

    }
}
