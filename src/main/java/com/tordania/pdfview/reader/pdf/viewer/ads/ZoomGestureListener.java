/*
 * Gesture listener for the render view in its zoom scroll mode. Touch events are shifted to cancel
 * scrolling of the render view's grandparent before the base listener sees them. A double tap
 * builds a TextPositionHelper for the zoom step and attaches it to the ZoomScrollGesture; the step
 * either fits the page width or toggles between the page layout's minimum zoom and 3.5 times it.
 * Both zoom paths set the inherited zoomedIn flag. Down, scroll and single taps dismiss popups and
 * switch full screen.
 */
package com.tordania.pdfview.reader.pdf.viewer.ads;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.reader.input.gesture.BaseGestureListener;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.gesture.TextPositionHelper;
import com.tordania.pdfview.reader.reader.gesture.zoom.ZoomScrollGesture;
import com.tordania.pdfview.share.ZoomPreferences;

public class ZoomGestureListener extends BaseGestureListener {
    private View scrollView;
    /**
     * Container scrollY captured at ACTION_DOWN; every later event of the gesture is measured
     * against it.
     */
    private int downScrollY;
    private ZoomScrollGesture scrollMgr;

    public ZoomGestureListener(PDFRenderView renderLogic) {
        super(renderLogic);
        // Cast from the render view's grandparent, so the render view must sit two levels inside
        // the view whose scroll this class tracks; the scroll manager cast likewise requires a
        // ZoomScrollGesture.
        scrollView = (View) renderLogic.getParent().getParent();
        scrollMgr = (ZoomScrollGesture) renderLogic.getScrollMgr();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int scrollY = scrollView.getScrollY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            downScrollY = scrollY;
        }
        MotionEvent ev = MotionEvent.obtain(event);
        // A copy is shifted so the original event stays untouched. For example, down at scrollY
        // 100 and now at 160 moves y by -60, cancelling the 60 pixels the scroll moved the view
        // under the finger.
        ev.offsetLocation(0, downScrollY - scrollY);
        boolean consumed = super.onTouchEvent(ev);
        ev.recycle();
        return consumed;
    }


    /**
     * Returns true when the step is about a factor of 1, meaning nothing changes. With a known
     * fit-width zoom the factor is fitWidth / current, e.g. 1.5 / 3 = 0.5, a zoom out; otherwise
     * it is view width / page width, e.g. 1080 / 720 = 1.5, a zoom in. In both cases
     * scaleAndClampRect clamps the focus point to the page.
     */
    protected boolean zoomToFitWidth(float x, float y) {
        RectF v = PdfViewSettings.getInstance().getViewRect();
        RectF r = renderLogic.getReadMgrExpand().getPageLayout().getPageRect();

        float previousZoom = scrollMgr.getZoom();

        TextPositionHelper tpl = new TextPositionHelper();
        if (scrollMgr.hasFitWidthZoom()) {
            float currentZoom = scrollMgr.getFitWidthZoom() / previousZoom;
            float[] xy = RectUtils.scaleAndClampRect(r, v, currentZoom, x, y);
            float focusX = xy[0];
            float focusY = xy[1];
            tpl.setScales(previousZoom, scrollMgr.getFitWidthZoom(), previousZoom, scrollMgr.getFitWidthZoom(), focusX, focusY);
            scrollMgr.attachPositionHelper(tpl);
            zoomedIn = currentZoom > 1;
            return RectUtils.almostEqual(currentZoom, 1);
        } else {

            float ratio = v.width() / r.width();
            float[] xy = RectUtils.scaleAndClampRect(r, v, ratio, x, y);
            tpl.setOffsets(ratio, ratio, xy[0], xy[1]);
            scrollMgr.attachPositionHelper(tpl);
            zoomedIn = ratio > 1;
            return RectUtils.almostEqual(ratio, 1);
        }


    }


    /**
     * Returns true when the zoom factor is about 1. With a minimum zoom of 1: from 1 it zooms to
     * 3.5 around the tap point; from 3.5, or any zoom of 2 or more, it returns by 1 / 3.5 ≈ 0.29
     * to the minimum; from 0.8, below the minimum, it steps up by 1.25.
     */
    protected boolean toggleZoom(float x, float y) {

        TextPositionHelper tpl = new TextPositionHelper();

        float previousZoom = scrollMgr.getZoom();

        float defaultZoom = renderLogic.getReadMgrExpand().getPageLayout().getMinZoom();

        RectF r = renderLogic.getReadMgrExpand().getPageLayout().getPageRect();

        RectF v = PdfViewSettings.getInstance().getViewRect();

        float currentZoom;

        // The 0.001 tolerance treats float drift near the minimum zoom as being at it.
        if (Math.abs(previousZoom - defaultZoom) <= 0.001 || previousZoom > defaultZoom) {
            if (previousZoom < 2 * defaultZoom) {
                float ratio = 3.5F;
                currentZoom = defaultZoom * ratio;
                float zoomRatio = currentZoom / previousZoom;
                // Only this zoom-in branch uses the raw tap point as focus; the restore branches
                // clamp it.
                tpl.setScales(previousZoom, currentZoom, previousZoom, currentZoom, x, y);
                scrollMgr.attachPositionHelper(tpl);
                zoomedIn = zoomRatio > 1;
                return RectUtils.almostEqual(zoomRatio, 1);
            } else {//restore to fit zoom
                currentZoom = defaultZoom / previousZoom;
                float[] xy = RectUtils.scaleAndClampRect(r, v, currentZoom, x, y);
                float focusX = xy[0];
                float focusY = xy[1];
                tpl.setOffsets(currentZoom, currentZoom, focusX, focusY);
                scrollMgr.attachPositionHelper(tpl);
                zoomedIn = currentZoom > 1;
                return RectUtils.almostEqual(currentZoom, 1);
            }
        } else {//restore to fit zoom
            currentZoom = defaultZoom / previousZoom;
            float[] xy = RectUtils.scaleAndClampRect(r, v, currentZoom, x, y);
            float focusX = xy[0];
            float focusY = xy[1];
            tpl.setOffsets(currentZoom, currentZoom, focusX, focusY);
            scrollMgr.attachPositionHelper(tpl);
            zoomedIn = currentZoom > 1;
            return RectUtils.almostEqual(currentZoom, 1);
        }


    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Acts on the second tap's ACTION_UP only, so each double tap zooms once; the zoom
        // methods' results are not used.
        if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            float x = e.getX(), y = e.getY();
            if (ZoomPreferences.isFitWidthMode()) {
                zoomToFitWidth(x, y);
            } else {
                toggleZoom(x, y);

            }
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The first touch of any gesture closes popups before the base listener handles it.
        renderLogic.getUtil().dismissPopups();
        return super.onDown(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Any scroll gesture enters full screen.
        if (!ReaderState.getInstance().isFullScreen())
            ReaderState.getInstance().setFullScreen(true);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (renderLogic == null)
            return false;

        boolean rendererEvent = renderLogic.clearSelection();//消费掉事件就不需要再隐藏
        // Both calls run before the check, so popups are dismissed even when no selection was
        // cleared.
        boolean adViewEvent = renderLogic.getUtil().dismissPopups();

        // The tap is consumed only when it both cleared a selection and dismissed popups.
        // Otherwise the parent (the annotation layer, whose tool takes the tap while annotating)
        // gets it; unhandled and outside edit mode, it toggles full screen.
        if (rendererEvent && adViewEvent)
            return true;
        else if (!super.onSingleTapConfirmed(e) && !ReaderState.getInstance().isEditMode()) {
            ReaderState.getInstance().setFullScreen(!ReaderState.getInstance().isFullScreen());
            return true;
        } else
            return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

}
