package com.tordania.pdfview.reader.overlay;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.PDFRenderView;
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

    boolean onKeyDown(int keyCode, KeyEvent event);
     boolean onKeyUp(int keyCode, KeyEvent event);
}
