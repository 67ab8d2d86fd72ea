/*
 * Turns touch gestures on a paged PDF view into reader actions: a double tap toggles zoom at the
 * touch point through PageZoomController, a single tap turns the page or toggles full screen
 * depending on the horizontal zone it lands in, and horizontal scrolls or scroll events switch
 * ReaderState to full screen. An active tool or util takes single taps first. setRenderCallback
 * must be given a PageZoomController before any tap reaches zoomAt or handleTapZone, since both
 * use zoomController.
 */
package com.tordania.pdfview.reader.pdffiles.gesture;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.tordania.pdfview.reader.input.gesture.BaseGestureListener;
import com.tordania.pdfview.reader.input.gesture.ScrollEvent;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.reader.gesture.TextPositionHelper;
import com.tordania.pdfview.reader.reader.gesture.continuous.PageZoomController;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;

public class PdfPageGestureHandler extends BaseGestureListener {
    private PageLogic readerLogic;
    private PageZoomController zoomController;
    /**
     * Cleared by onDown at the start of each gesture; while true, onFling consumes the fling
     * without passing it to the base class.
     */
    private boolean isFlingBlocked = false;

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setRenderCallback(PageRenderCallback callback) {
        super.setRenderCallback(callback);
        // The cast makes a PageZoomController callback a requirement; any other callback type
        // fails here with a ClassCastException.
        zoomController = (PageZoomController) renderCallback;

    }

    public PdfPageGestureHandler(PDFRenderView view) {
        super(view);
        readerLogic = (PageLogic) renderLogic.getBaseLogic();
    }

    /**
     * Zooms in to 3.5 times the base zoom level around the given point, or back to the base level
     * when the current scale is outside that range.
     */
    protected boolean zoomAt(float centerPtX, float centerPtY) {
        TextPositionHelper textViewPort = new TextPositionHelper();
        float scaleFactor;

        PageLayoutInfo layout = readerLogic.getCurrentPage();
        // The base zoom level is the ratio of the page view's width to the page bitmap's width;
        // the current scale is compared against it.
        float absoluteZoomLevel = layout.pageViewRect.width() / layout.bitmapRect.width();
        float deviceScaleFactor = zoomController.getScale();

        // The first branch covers a scale from the base level (or within 0.001 of it) up to just
        // under twice it. Example: base 1.0 and scale 1.0 give scaleFactor 3.5, zooming from 1.0
        // to 3.5 around the tap; scale 3.5 falls to the else branch and gives 1/3.5, about 0.29.
        if (((Math.abs(deviceScaleFactor - absoluteZoomLevel) <= 0.001) || deviceScaleFactor > absoluteZoomLevel) && deviceScaleFactor < (2*absoluteZoomLevel)) {
            scaleFactor = (absoluteZoomLevel*3.5f) / deviceScaleFactor;
            textViewPort.setScales(deviceScaleFactor,(absoluteZoomLevel*3.5f), deviceScaleFactor, (absoluteZoomLevel*3.5f), centerPtX, centerPtY);
        } else {
            scaleFactor = absoluteZoomLevel / deviceScaleFactor;

            RectF viewBounds = DrawWindowManager.getInstance().getBounds();
            RectF pageBounds = layout.bitmapRect;

            RectF searchRect = new RectF();
            // The rectangle spans the view's width and the page's height after scaling, centred
            // vertically in the view; scaleAndClampRect returns in xy the x and y the zoom is
            // centred on.
            searchRect.set(
                    viewBounds.left,
                    viewBounds.centerY() - pageBounds.height() * scaleFactor / 2, viewBounds.right,
                    viewBounds.centerY() + pageBounds.height() * scaleFactor / 2);
            float[] xy = RectUtils.scaleAndClampRect(pageBounds, searchRect, scaleFactor, centerPtX, centerPtY);
            // The vertical centre is replaced only when the zoomed-out page is shorter than the
            // view; the horizontal centre is always replaced.
            if (searchRect.height() < viewBounds.height()) {
                centerPtY = xy[1];
            }
            centerPtX = xy[0];
            textViewPort.setOffsets(scaleFactor, scaleFactor, centerPtX, centerPtY);
        }

        renderCallback.attachPositionHelper(textViewPort);
        // zoomedIn is true only for an enlarging factor, and the result is whether the factor came
        // out at about 1.
        zoomedIn = scaleFactor > 1;
        return RectUtils.almostEqual(scaleFactor, 1);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (renderLogic == null)
            return false;
        boolean hasActiveTool = renderLogic.hasActiveTool();
        boolean utilActive = renderLogic.getUtil().isActive();
        // An active tool or util consumes the tap, so page turns and full-screen toggles are
        // suppressed; the annotation tool still gets it.
        if (hasActiveTool) {
            super.onSingleTapConfirmed(e);
            return true;
        }
        if (utilActive) {
            return true;
        }
        // When the base class handles the tap, the zone logic is skipped.
        if (super.onSingleTapConfirmed(e)) {
            return false;
        }

        return handleTapZone(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Masking with 0xff takes the action without pointer bits, so zoom runs once, when the
        // second tap lifts, and zooming in also enters full screen.
        if ((e.getAction() & 0xff) == MotionEvent.ACTION_UP) {
            zoomAt(e.getX(), e.getY());
            if (zoomedIn)
                ReaderState.getInstance().setFullScreen(true);
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        isFlingBlocked = false;
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isFlingBlocked) {
            return true;
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent e) {
        return super.handleTouchEvent(e);
    }

    // Left zone goes to the previous page, right zone to the next, the middle toggles full screen.
    private boolean handleTapZone(MotionEvent e) {
        int tapZone = getTapZone(e);
        switch (tapZone) {
            case 1:
                // A page turn from either side zone also enters full screen; in this handler only
                // the middle zone can leave it.
                if (!ReaderState.getInstance().isFullScreen()) {
                    ReaderState.getInstance().setFullScreen(true);
                }
                zoomController.turnPage(false);
                break;
            case 2:
                ReaderState.getInstance().setFullScreen(!ReaderState.getInstance().isFullScreen());
                break;
            case 4:
                if (!ReaderState.getInstance().isFullScreen()) {
                    ReaderState.getInstance().setFullScreen(true);
                }
                zoomController.turnPage(true);
                break;
        }
        // The tap is consumed whichever zone was hit.
        return true;
    }

    // The outer 30% of the width on each side are the page-turn zones.
    private int getTapZone(MotionEvent e) {
        RectF bounds = DrawWindowManager.getInstance().getBounds();
        // Example: bounds from 0 to 1000 give f = 300, so x below 300 is zone 1, x above 700 is
        // zone 4, and 300 to 700 inclusive is zone 2.
        float f = bounds.width() * 0.3f;

        if (e.getX() < (bounds.left + f)) {
            return 1;
        } else if (e.getX() > (bounds.right - f)) {
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    protected boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, boolean emit) {
        float absX = Math.abs(distanceX);
        // Only a scroll that is mostly horizontal and longer than touchSlop enters full screen.
        // Example: distanceX -20, distanceY 5 and touchSlop 8 give absX 20, so full screen starts;
        // a mostly vertical scroll never triggers it.
        if ((absX > Math.abs(distanceY)) && (absX > touchSlop) && !ReaderState.getInstance().isFullScreen()) {
            ReaderState.getInstance().setFullScreen(true);
        }
        return super.handleScroll(e1, e2, distanceX, distanceY, emit);
    }

    @Override
    public boolean onScrollEvent(ScrollEvent scrollEvent) {
        super.onScrollEvent(scrollEvent);
        // Any scroll event enters full screen, and the result is always true because isEnabled
        // always returns true.
        ReaderState.getInstance().setFullScreen(true);
        return isEnabled();
    }

}
