/*
 * Drives a touch text-selection gesture. A down records the start point, and the first move past
 * the touch slop hit-tests characters to start a selection. Once selecting, each move extends the
 * selection to the finger and may schedule scrolling, while up or cancel cancels tasks, hides the
 * magnifier and ends the gesture. When a selection was started, ending runs onFinish and then the
 * callback. startPoint tracks the latest finger position, which refresh reselects at.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.Point;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.util.MotionUtils;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;

public class SelectController extends BaseSelectController {

    /**
     * Owns the selection itself; this class only decides when to start, extend and end it.
     */
    protected TextMarkupSelectionController selector;

    public SelectController(int mode, PDFRenderView_Logic renderView) {
        super(mode, renderView);
        selector = new TextMarkupSelectionController();
    }


    /**
     * 开始选择
     */
    protected void startSelection(MotionEvent event, cn.norvavio.moffice.pdf.core.select.TextPosition[] positions, PDFAnnotation annot) {

        // Marks selection as active for the reader and sets endPending, so the end of this gesture
        // runs onFinish and the callback.
        ReaderState.getInstance().setSelecting(true);

        endPending = true;
        selector.startInsert(positions, isMultiSelect());
        refreshView();
        setStartPoint((int) event.getX(), (int) event.getY());

    }

    /**
     * 尝试开始一次新的选择会话。
     *
     * @return 是否已经开始一次新的选择会话。
     */
    protected boolean tryStartSelection(MotionEvent event) {
        // Hit-tests characters under the finger; with no valid position nothing changes and false
        // is returned.
        cn.norvavio.moffice.pdf.core.select.TextPosition[] positions = selector.hitTestChars(event.getX(), event.getY(), false);
        PDFAnnotation annot = null;

        if (!selector.isValidPosition(positions)) {
            return false;
        }
        selecting = true;
        startSelection(event, positions, annot);
        return true;
    }

    @Override
    public boolean isEnabled() {
        return !DeviceCapabilities.getInstance().isReadOnly() && super.isEnabled();
    }

    private void selectAt(int x, int y) {
        selector.moveSelection(x, y, true);
    }


    private Point startPoint = new Point();
    /**
     * endPending means a selection was started and its finish is still owed; moved means the
     * finger dragged during a selection; selecting means this gesture is extending a selection.
     */
    private boolean endPending = false;
    private boolean moved = false;

    private boolean selecting = false;
    protected boolean isMultiSelect() {
        return false;
    }

    private void setStartPoint(int x, int y) {
        startPoint.set(x, y);
    }

    /**
     * hasMoved latches once the finger passes the MotionUtils slop from downPoint, and stays true
     * until the next down or up.
     */
    private boolean hasMoved = false;
    private Point downPoint = new Point();

    private boolean checkMoved(float currX, float currY) {

        if (hasMoved) {
            return true;
        }

        hasMoved = MotionUtils.isMoving(downPoint, currX, currY);
        return hasMoved;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {

        // Returns true whenever a document is loaded, whether or not a selection started here.
        if (event == null || !DocumentManager.getInstance().isDocumentLoaded()) {
            return false;
        }
        tryStartSelection(event);
        return true;
    }

    /**
     * Finger position at the last scroll scheduling; 0,0 serves as the unset marker.
     */
    private float lastX = 0;
    private float lastY = 0;

    @Override
    public boolean onTouchDispatch(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();

        int action = event.getActionMasked();
        // A down only records the start point; it is neither consumed nor passed to the gesture
        // detector.
        if (action == MotionEvent.ACTION_DOWN) {
            moved = false;
            hasMoved = false;
            downPoint.set(x, y);
            return false;
        }

        gestureDetector.onTouchEvent(event);

        action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float currX = x, currY = y;
                // Movement still within slop is consumed without selecting.
                if (!checkMoved(currX, currY)) {
                    return true;
                }

                // The first move past slop only tries to start a selection; extending begins with
                // the next move.
                if (!selecting) {
                    tryStartSelection(event);
                    return true;
                }
                if (lastX == 0 && lastY == 0) {
                    lastX = currX;
                    lastY = currY;
                }

                moved = true;
                onDragTo(currX, currY);
                // startPoint follows the finger so the periodic refresh reselects at the current
                // position.
                setStartPoint(x, y);
                // Scrolling is scheduled only once the finger moves more than 8 px on an axis
                // since the last scheduling. For example, moving from (100,100) to (105,109)
                // qualifies through the 9 px vertical change.
                if (Math.abs(currX - lastX) > 8 || Math.abs(currY - lastY) > 8) {
                    scheduleDelayedAction();
                    lastX = currX;
                    lastY = currY;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            // Up and cancel are handled alike: gesture state is cleared and the last scheduling
            // point goes back to the unset marker.
            case MotionEvent.ACTION_CANCEL: {
                hasMoved = false;
                downPoint.set(0, 0);
                selecting = false;
                endGesture();
                moved = false;
                lastX = lastY = 0;
                break;
            }
            default:

                break;
        }
        return true;
    }

    /**
     * Tasks are cancelled and the magnifier hidden first. onFinish then runs before the callback,
     * and both run only when a selection was started in this gesture.
     */
    private void endGesture() {

        cancelTasks();

        refreshView();

        resetSelector();
        if (endPending) {
            endPending = false;
            onFinish();
            callback.onSelectEnd();
        }
    }

    @Override
    protected void scrollTick() {
        if (moved) {
        }
    }

    /**
     * Aborts without onFinish or the callback; endPending is cleared, so a later up cannot finish
     * the aborted selection.
     */
    @Override
    public void stop() {
        cancelTasks();
        resetState();

        resetSelector();
    }

    /**
     * Called by RefreshSelectTask; moves the selection end to the latest finger position.
     */
    @Override
    protected void refresh() {
        selectAt(startPoint.x, startPoint.y);
    }

    public boolean isSelecting() {
        return selecting;
    }


    protected void onFinish() {
    }

    /** Told when a selection gesture has ended. */
    public interface SelectionCallback {
        void onSelectEnd();
    }

    /** By default the view is redrawn so the handles show at the final selection. */
    protected SelectionCallback callback = new SelectionCallback() {
        @Override
        public void onSelectEnd() {
            refreshView();
        }
    };

    private void cancelTasks() {
        cancelScroll();
        cancelRefresh();
    }

    private void scheduleDelayedAction() {
        scheduleScroll(false);
    }

    /**
     * postInvalidate lets this be called off the UI thread.
     */
    private void refreshView() {
        if (renderView != null) {
            renderView.postInvalidate();
        }
    }

    /** The finger moved while selecting: the selection follows it at once. */
    private void onDragTo(float x, float y) {
        selectAt((int) x, (int) y);
    }

    private void resetState() {
        selecting = false;
        moved = false;
        endPending = false;
        hasMoved = false;
    }

    private void resetSelector() {
        // the gesture is over: the magnifier goes, the selection stays for onFinish to use
        selector.hideMagnifier();
    }
}
