package com.tordania.pdfview.reader.ui.gesture;

import android.view.MotionEvent;

import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;

import editors.ads.disposal.Disposable;

/**
 * Turns the render view's touches into scroll, fling, zoom and tap actions of the current mode.
 */
public interface GestureHandler extends Disposable {

    /** The scroll manager of the mode that receives the moves. */
    void setRender(PageRenderCallback render);

    boolean handleTouch(MotionEvent event);

    void setScrollForward(boolean forward);

    void setZoomedIn(boolean zoomedIn);
}
