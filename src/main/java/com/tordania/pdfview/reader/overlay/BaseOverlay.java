/*
 * Abstract base for the reader's screen overlay. It holds the render view, the annotation view,
 * the root frame layout and two frame layers, and all of them stay null until a subclass's
 * inflateLayout assigns them. initialize runs inflateLayout and then onLayoutReady, so subclasses
 * supply both steps, and dispose expects the views to exist. Many getters are aliases: the render
 * view is returned as view, logic and reader view, and the reader doubles as activity and Context.
 */
package com.tordania.pdfview.reader.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;

public abstract class BaseOverlay implements ReaderOverlay {

    protected PDFReader reader;
    protected PDFRenderView renderView = null;
    protected PDFAnnotationView annotationView = null;
    protected PDFFrameLayout rootLayout = null;
    protected FrameLayout bottomLayer = null;
    protected FrameLayout topLayer;

    /**
     * MainOverlay points this at the same view as annotationView.
     */
    protected PDFAnnotationView annotationLayer;

    public BaseOverlay(PDFReader reader) {
        this.reader = reader;
    }

    @Override
    public FrameLayout getTopLayer() {
        return topLayer;
    }

    @Override
    public FrameLayout getBottomLayer() {
        return bottomLayer;
    }

    @Override
    public PDFAnnotationView getAnnotationView() {
        return annotationView;
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public void dispose() {
        // Both views must have been inflated, since onPrepare and release are called on them
        // directly; the fields are then nulled so the overlay holds no views after disposal.
        renderView.onPrepare();
        renderView = null;

        annotationView.release();
        annotationView = null;

        rootLayout = null;
        bottomLayer = null;
        topLayer = null;
    }

    @Override
    public PDFRenderView getRenderView() {
        return renderView;
    }

    @Override
    public PDFReader getReader() {
        return reader;
    }

    @Override
    public void initialize() {
        inflateLayout();
        onLayoutReady();
    }

    @Override
    public void refreshLayout() {
        // Before inflation or after dispose the root is null and the call does nothing.
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    @Override
    public PDFRenderView_Logic getRenderLogic() {
        return renderView;
    }

    @Override
    public PDFRenderView getReaderView() {
        return renderView;
    }

    @Override
    public View getReadView() {
        return renderView;
    }

    @Override
    public PDFReader getActivity() {
        return reader;
    }

    @Override
    public Context getContext() {
        return reader;
    }

    @Override
    public PDFFrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public FrameLayout getAttachedContainer() {
        return bottomLayer;
    }

    @Override
    public View getContentView() {
        return topLayer;
    }


}
