/*
 * Adds to the fling gesture a subscription to rectangle updates from the shared view settings,
 * handing each update to a subclass hook and unsubscribing on dispose.
 */
package com.tordania.pdfview.reader.reader.gesture;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.RectUpdateListener;

public abstract class PageGestureBase extends FlingGestureBase {
    private RectUpdateListener rectListener = new RectChangeForwarder(this);

    public PageGestureBase(PDFRenderView view) {
        super(view);
        PdfViewSettings.getInstance().addRectFListener(rectListener);
    }

    @Override
    public void dispose() {
        // Unsubscribes before the base teardown so the settings singleton stops calling into this
        // gesture.
        PdfViewSettings.getInstance().removeRectFListener(rectListener);
        super.dispose();
    }

    protected abstract void onRectChanged(RectF oldValue, RectF newValue);
}
