/*
 * Turns single-finger strokes over the reader content into gestures. onInterceptTouchEvent watches
 * each touch sequence. A down accepted by the controller or attached views is left to them, a
 * second finger cancels drawing, and a single-finger move past the touch slop makes the behavior
 * take over the events. onTouchEvent then extends gesturePath and shows it in the DrawableLayout.
 * On lift it posts resetTask, which 500 ms later calls onGestureRecognized to classify the path
 * and either prompt for a bookmark or select text inside the path's bounds.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.binding.GestureLayoutBinding;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.logic.wrapper.PageRenderLogic;
import com.tordania.pdfview.reader.reader.pdffiles.ads.TouchComponent;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageViewAdapter;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.SelectionHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.TextSelectionLayer;
import com.tordania.pdfview.reader.renderattached.AttachedViewBase;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.util.TaskExecutor;

class GestureBehavior extends CoordinatorLayout.Behavior {

    /**
     * Position of the latest ACTION_DOWN. Each later move is measured from it and compared against
     * touchSlop.
     */
    private Point downPoint = new Point();
    private boolean moved;
    /**
     * Loaded from ViewConfiguration on the first intercept call, because that needs a context. A
     * value of 0 means it has not been loaded yet.
     */
    private int touchSlop;

    private Handler handler;
    /**
     * Posted 500 ms after a lift while drawing. Removing it in onTouchEvent or resetDrawing
     * cancels a recognition that has not yet run.
     */
    private Runnable resetTask = new ResetDrawingTask(this);


    /**
     * True after the finger goes up, so the next move starts a new subpath instead of extending
     * the old one.
     */
    private boolean lifted;
    /**
     * Set when the attached views took this sequence's down; the behavior then stays out until up
     * or cancel.
     */
    private boolean consumed;
    /**
     * Package-visible so ResetDrawingTask can clear it. It is true from the first drawn move until
     * a reset.
     */
    boolean drawing;
    /**
     * Set once a second pointer is seen and kept until up or cancel, so a pinch never turns back
     * into drawing.
     */
    private boolean multiTouch;

    private PDFRenderView renderView;
    private DrawableLayout drawableLayout;
    private AttachedViewBase attachedView;
    private TouchComponent controllerView;
    private PathGestureClassifier gestureRecognizer;
    private Path gesturePath;
    private View targetView;

    /**
     * Takes the drawing layout and bottom bar from the gesture layout binding. The recognizer is
     * given the screen density.
     */
    GestureBehavior(PDFRenderView readMgr, GestureLayoutBinding binding) {
        renderView = readMgr;
        drawableLayout = binding.drawableLayout;
        targetView = binding.llGestureBottom;
        controllerView = renderView.getControllerViews().getPage(4);
        attachedView = AttachedViewManager.getInstance().getAttachedView();
        handler = TaskExecutor.getInstance().getHandler();
        gesturePath = new Path();
        gestureRecognizer = new PathGestureClassifier(readMgr.getResources().getDisplayMetrics().density);
    }

    /**
     * Prompts to add a bookmark for the open document. The render view's context must be a
     * PDFReader for the cast to succeed.
     */
    private void showOutline() {
        PDFDocument doc = DocumentManager.getInstance().getDocument();
        BookmarkManager mgr = new BookmarkManager(doc);
        mgr.promptAddBookmark((PDFReader) renderView.getContext());
    }

    final void onGestureRecognized() {
        // Codes 1, 2 and 3 are logged with the line, bookmark and circle resources. Code 2 prompts
        // for a bookmark, 1 and 3 both select text inside the bounds, and any other code is logged
        // as invalid.
        int gesture = gestureRecognizer.classify(gesturePath);
        RectF bounds = gestureRecognizer.getBounds();
        switch (gesture) {
            case 2: {
                EventLogger.logEventWithResource("reading", "gesture",
                        R.string.als_gesture_bookmark);
                showOutline();
            }
            break;
            case 3: {
                EventLogger.logEventWithResource("reading", "gesture",
                        R.string.als_gesture_circle);
                selectInRect(bounds);
            }
            break;
            case 1: {
                EventLogger.logEventWithResource("reading", "gesture",
                        R.string.als_gesture_line);
                selectInRect(bounds);
            }
            break;
            default:
                EventLogger.logEventWithResource("reading", "gesture",
                        R.string.als_gesture_invalid);
                break;
        }
        // Runs after every outcome, including an invalid one, so the stroke is erased and the next
        // move starts a fresh path.
        resetDrawing();
    }

    /**
     * Can be called repeatedly. It also drops any recognition still pending, so a path cleared
     * here is never classified.
     */
    private void resetDrawing() {
        handler.removeCallbacks(resetTask);
        if (gesturePath != null) {
            gesturePath.reset();
            // Passing the now empty path makes the layout redraw without the stroke.
            drawableLayout.setDrawPath(gesturePath);
        }
        drawing = false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // Only single-finger sequences in which no second pointer has been seen are handled here.
        if (!multiTouch && ev.getPointerCount() <= 1) { // 单指
            float x = ev.getX();
            float y = ev.getY();
            // Any single-finger event cancels a pending recognition; the next lift posts it again.
            handler.removeCallbacks(resetTask);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    // First move after a reset: clears any text selection and its menu, then
                    // starts the path at this point.
                    if (!drawing) {
                        drawing = true;
                        lifted = false;
                        clearSelection();
                        gesturePath.reset();
                        gesturePath.moveTo(x, y);
                        drawableLayout.setDrawPath(gesturePath);
                    } else {
                        // After a lift, the next move opens a new subpath at the current point
                        // instead of joining it to the previous stroke with a line.
                        if (lifted) {
                            lifted = false;
                            gesturePath.moveTo(x, y);
                            drawableLayout.setDrawPath(gesturePath);
                        } else { // Moving
                            gesturePath.lineTo(x, y);
                            drawableLayout.setDrawPath(gesturePath);
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                // Marks the lift and schedules recognition 500 ms later only if a stroke exists.
                // Control then continues to the redraw below.
                case MotionEvent.ACTION_UP:
                    lifted = true;
                    if (drawing) {
                        handler.postDelayed(resetTask, 500);
                    }
            }
            // Reached for events other than move, such as down, up or cancel. The path is redrawn
            // unchanged and the event is still claimed.
            drawableLayout.setDrawPath(gesturePath);
            return true;
        } else {
            // A second pointer, or a sequence already marked multi-touch, erases the stroke and
            // leaves the event unclaimed.
            resetDrawing();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (touchSlop <= 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // End of a touch sequence: clears every per-sequence flag so the next down starts
                // over.
                moved = false;
                consumed = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // The attached views took this sequence's down, so none of its moves are
                // intercepted.
                if (consumed) return false;
                if (multiTouch || ev.getPointerCount() > 1) {
                    // Resets only on the move where the second pointer first appears; later moves
                    // just keep returning false.
                    if (!multiTouch) {
                        resetDrawing();
                    }
                    multiTouch = true;
                    return false;
                }
                int dx = downPoint.x - x;
                int dy = downPoint.y - y;
                // Either axis over the slop counts. With a slop of 16px and a down at (100,100), a
                // move to (110,120) gives |dy| 20 and sets moved, while a move to (110,110) does
                // not.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }

                // Passing the slop clears any earlier stroke and pending recognition, so the
                // stroke taken over from here starts from an empty path.
                if (!multiTouch && moved) {
                    resetDrawing();
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                downPoint.set(x, y);
                // The controller view gets the down first, then the attached view. If either
                // accepts it, drawing is cleared and this sequence is left to them.
                if (dispatchToAttached(ev)) {
                    resetDrawing();
                    consumed = true;
                    return false;
                }
                moved = false;
                multiTouch = false;
            }
            break;
        }
        // Intercepts only a single-finger sequence whose down was not consumed and that has moved
        // past the slop. Down, up and cancel always return false here.
        return (multiTouch || !moved || consumed) ? false : true;
    }

    /**
     * Drops an existing selection range and hides the menu so a new stroke does not leave them on
     * screen.
     */
    private void clearSelection() {
        BaseHighlighter selection = renderView.getSelection();
        if (selection != null) {
            if (selection.hasRange()) selection.reset();
        }
        renderView.getUtil().hideMenu();
    }

    private boolean dispatchToAttached(MotionEvent ev) {
        return controllerView.onTouchDispatch(ev) || attachedView.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing in scroll mode. The recognizer's bounds are mapped to a page: in reflow mode
     * through the render logic's current page, otherwise through the page item containing the
     * rect. The method returns early when no page or mapped rect is found.
     */
    private void selectInRect(RectF rect) {
        if (DeviceCapabilities.getInstance().isScrollMode()) return;
        BaseHighlighter selection = renderView.getSelection();
        cn.norvavio.moffice.pdf.core.select.TextSelector selector;
        int pageIndex;
        RectF pageRect;
        if (DeviceCapabilities.getInstance().isReflowMode()) {
            // The selection is cast to the type each mode uses: SelectionHighlighter in reflow
            // mode, TextSelectionLayer otherwise.
            selector = ((SelectionHighlighter) selection).createSelectionHelper();
            PageCoordinateMapper mapper = ((PageRenderLogic) renderView.getReadMgr()).getRenderLogic();
            PageLayoutInfo pageInfo = mapper.getCurrentPage();
            if (pageInfo == null) return;
            pageIndex = pageInfo.pageIndex;
            pageRect = mapper.mapRectToScreen(pageInfo, rect);
        } else {
            selector = ((TextSelectionLayer) selection).createSelectionHelper();
            PageViewAdapter adapter = renderView.getReadMgrExpand().getPdfCache();
            PageItem item = adapter.findItemByRect(rect);
            if (item == null) return;
            pageIndex = item.pageIndex;
            pageRect = adapter.mapItemRect(item, rect);
        }
        if (pageRect == null) return;
        cn.norvavio.moffice.pdf.core.select.TextPosition[] positions = selector.getPositionsInRect(pageIndex, pageRect);
        // The first two returned positions become the start and end of the new range. Then the
        // render view's util is asked to show after a delay.
        if (positions != null) {
            selection.setSelectionRange(positions[0], positions[1]);
            renderView.getUtil().showDelayed();
        }
    }
}
