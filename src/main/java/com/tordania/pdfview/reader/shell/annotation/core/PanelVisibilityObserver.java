/*
 * Passes scroll and zoom events from the current reader view's page logic to an AnnotationTool and
 * ignores every page lifecycle callback. register and unregister add and remove it as a PageLogic
 * listener, so the tool gets events only between those calls.
 */
package com.tordania.pdfview.reader.shell.annotation.core;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.layout.PageViewListener;

/**
 * Forwards page view scroll and zoom events to an AnnotationTool.
 */
public class PanelVisibilityObserver implements PageViewListener, AnnotationTool.Registrable {
    private AnnotationTool fragment;

    public PanelVisibilityObserver(AnnotationTool control) {
        fragment = control;
    }

    @Override
    public void onPageShow(PageLayoutInfo item) {
        
    }

    @Override
    public void onPageHide(PageLayoutInfo item) {
        
    }

    @Override
    public void onPageUpdate(PageLayoutInfo item) {
        
    }

    @Override
    public void onPagesReset() {
        
    }

    @Override
    public void onPageLoad() {
        
    }

    @Override
    public void onPageUnload() {
        
    }

    @Override
    public void onPagesCleared() {
        
    }

    @Override
    public void onPagesRecycled() {
        
    }

    @Override
    public void onScroll(float x, float y) {
       
        // Scroll coordinates reach onPoint unchanged.
        fragment.onPoint(x, y);
    }

    @Override
    public void onZoom(float newRight, float newLeft, float newTop, float newBottom) {
        
        fragment.onRect(newRight, newLeft, newTop, newBottom);
    }

    @Override
    public void register() {
        
        // The cast requires the reader view's base logic to be a PageLogic; any other type throws
        // ClassCastException.
        PageLogic pageLogic = (PageLogic) OverlayManager.getInstance().getOverlay().getReaderView().getBaseLogic();
        pageLogic.addListener(this);
    }

    @Override
    public void unregister() {
        
        // The listener is removed only if the overlay still returns the same page logic that
        // register added it to.
        PageLogic pageLogic = (PageLogic) OverlayManager.getInstance().getOverlay().getReaderView().getBaseLogic();
        pageLogic.removeListener(this);
    }
}
