package com.tordania.pdfview.reader.overlay;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;

/**
 * Views that make up the reader screen. inflateLayout must run before the getters return anything
 * but null.
 */
public interface ReaderOverlay {


    FrameLayout getTopLayer();

    FrameLayout getBottomLayer();

    PDFAnnotationView getAnnotationView();

    View getRootView();

    void dispose();

    PDFRenderView getRenderView();

    PDFReader getReader();

    void inflateLayout();

    void onLayoutReady();

    /** Inflates the layout and tells the overlay it is ready. */
    void initialize();

    /** Lays the screen out again after a configuration change. */
    void refreshLayout();

    PDFRenderView_Logic getRenderLogic();

    PDFRenderView getReaderView();

    View getReadView();

    PDFReader getActivity();

    Context getContext();

    PDFFrameLayout getRootLayout();

    /** The layer that holds the views attached to the render view (page indicator, scroll bar). */
    FrameLayout getAttachedContainer();

    View getContentView();

    boolean onKeyDown(int keyCode, KeyEvent event);
     boolean onKeyUp(int keyCode, KeyEvent event);
}
