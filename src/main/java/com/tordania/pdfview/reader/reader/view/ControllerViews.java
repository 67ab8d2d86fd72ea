package com.tordania.pdfview.reader.reader.view;

import android.view.MotionEvent;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.pdffiles.ads.TouchComponent;

/**
 * The selection and form controllers that sit over the pages and take touches before the page
 * gestures do.
 */
public class ControllerViews extends GestureHandler {

    public ControllerViews(PDFRenderView_Logic owner) {
        super(owner);
    }

    /** Passes the event to the controllers; true when one of them took it. */
    public boolean hitTest(MotionEvent event) {
        return onTouchDispatch(event);
    }

    public TouchComponent getController(int type) {
        return getPage(type);
    }

    public TouchComponent getView(int type) {
        return getPage(type);
    }

    public void reset() {
        release();
    }
}
