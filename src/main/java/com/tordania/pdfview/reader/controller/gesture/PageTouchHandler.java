package com.tordania.pdfview.reader.controller.gesture;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.tordania.pdfview.reader.input.gesture.BaseGestureListener;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.state.ReaderState;

/**
 * Touches in reflow mode: the text is not zoomed, a tap in the outer 30% on either side turns the
 * page and a tap in the middle shows or hides the tool bars.
 */
public class PageTouchHandler extends BaseGestureListener {

    public PageTouchHandler(PDFRenderView view) {
        super(view);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every touch first closes open popups, then the base stops any running fling.
        renderLogic.getUtil().dismissPopups();
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (renderLogic == null) {
            return false;
        }
        // A tap that clears a selection, or that comes while the util is active, does only that.
        if (renderLogic.clearSelection() || renderLogic.getUtil().isActive()) {
            return true;
        }
        RectF bounds = DrawWindowManager.getInstance().getBounds();
        // For bounds 0 to 1000 wide, zone is 300: x below 300 turns back, x above 700 turns
        // forward, and anything between toggles the bars.
        float zone = bounds.width() * 0.3f;
        if (e.getX() < bounds.left + zone) {
            // A page turn also hides the tool bars.
            ReaderState.getInstance().setFullScreen(true);
            renderCallback.turnPage(false);
        } else if (e.getX() > bounds.right - zone) {
            ReaderState.getInstance().setFullScreen(true);
            renderCallback.turnPage(true);
        } else {
            ReaderState.getInstance().setFullScreen(!ReaderState.getInstance().isFullScreen());
        }
        return true;
    }
}
