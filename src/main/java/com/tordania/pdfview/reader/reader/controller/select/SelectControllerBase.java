/*
 * Drives the two draggable selection handles and the magnifier shown while one is dragged. A touch
 * down on a handle starts a drag: the nearer handle is chosen, the grab offset is stored and the
 * magnifier is held back for 500 ms. Each move auto-scrolls near the edges, stores the finger
 * position and schedules a refresh; refresh maps that position back to a text point, moves the
 * magnifier and updates that end of the selection. When the drag ends, a scroll request re-places
 * both handles from the handler's selection rects, which scrollTick skips while dragging so the
 * finger position is not overwritten.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.select.handle.ScaledSelectionHandle;
import com.tordania.pdfview.reader.reader.controller.select.handle.PageSelectionHandle;
import com.tordania.pdfview.reader.reader.controller.select.handle.PlainSelectionHandle;
import com.tordania.pdfview.reader.reader.controller.select.handle.SelectionHandle;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.share.DensityUtils;

public class SelectControllerBase extends BaseSelectController {

    /**
     * Mode-specific handle drawer; the constructor sets it for modes 1, 2 and 4 only, otherwise it
     * stays null.
     */
    private SelectionHandle handler;
    private SelectionHandle.HandleListener callback = new HandleCallback(this);
    private final Point tempPoint = new Point();
    /**
     * Screen anchors of the start and end handles; hitHandle and pickHandle test touches against
     * them.
     */
    protected final Point startPoint = new Point();
    protected final Point endPoint = new Point();
    /**
     * Wall-clock time before which the magnifier stays hidden, or -1 when no delay is pending.
     */
    protected long magnifyAt = -1;

    protected boolean startHandle;
    protected boolean dragging;

    /**
     * Touch size of a handle, e.g. 80 px at density 2.0 on a normal screen; half of it is the hit
     * tolerance on each axis.
     */
    private int handleSize = (int) (DensityUtils.getDensity() * (DensityUtils.isLargeScreen() ? 32 : 40));// 选择条柄大小

    /**
     * Distance from the finger to the grabbed handle, set on touch down and reset to 0 whenever
     * the handles are re-placed.
     */
    private int offsetX;
    private int offsetY;
    private InsertionMagnifier magnifier;
    private boolean drawEnabled = true;

    public SelectControllerBase(int controllerType, PDFRenderView_Logic renderView) {
        super(controllerType, renderView);

        if (DeviceCapabilities.getInstance().getMode() == 1) {
            handler = new PageSelectionHandle(renderView,
                    callback);
        } else if (DeviceCapabilities.getInstance().getMode() == 2) {
            handler = new PlainSelectionHandle(renderView, callback);
        } else if (DeviceCapabilities.getInstance().getMode() == 4) {
            handler = new ScaledSelectionHandle(renderView, callback);
        }
    }

    @Override
    protected void scrollTick() {
        if (dragging) return;
        placeHandle(true);
        placeHandle(false);
    }

    @Override
    protected void refresh() {
        // Example: a handle at (100, 200) grabbed at (110, 190) gives offset (-10, 10); a move to
        // (150, 190) stores that point, and here it becomes (140, 200) before handleOffset is
        // subtracted, so the grab distance is kept.
        Point point = (this.startHandle) ? this.startPoint : this.endPoint;

        int centerXOffset;
        int centerYOffset;
        int[] handleOffset = handleOffset(startHandle);
        centerXOffset = handleOffset[0];
        centerYOffset = handleOffset[1];

        int x = point.x + offsetX - centerXOffset;
        int y = point.y + offsetY - centerYOffset;

        tempPoint.set(x, y);
        updateMagnifier(tempPoint);
    }

    @Override
    public void draw(Canvas canvas, Rect clip) {
        if (!drawEnabled) return;
        handler.draw(canvas, clip);
    }

    /**
     * Anchors a handle below its selection rect: the start handle at the rect's left edge, the end
     * handle at its right edge plus the handle width, both at the bottom plus handleOffset's
     * vertical part less 2 px. The drag offset fields are cleared first; the locals below shadow
     * them.
     */
    private void placeHandle(boolean leftHandle) {
        if (renderView.getSelection() == null || handler == null) return;
        offsetX = 0;
        offsetY = 0;
        RectF rect = handler.getRect(leftHandle);
        int[] handleOffset = handleOffset(leftHandle);
        int offsetX = handleOffset[0];
        int offsetY = handleOffset[1];
        setHandlePosition((int) (leftHandle ? rect.left : rect.right + offsetX), (int) (rect
                .bottom + offsetY - 2), leftHandle);
    }

    @Override
    public void release() {
        // Runs before super.release, which clears renderView.
        dismissMagnifier();
        magnifier = null;
        if (handler != null) {
            handler.detach();
            handler = null;
        }
        super.release();
    }

    @Override
    protected void onActiveChanged(boolean active) {
        // On deactivation the selection is cleared and the menu hidden through beginDrag; in both
        // cases the view is redrawn.
        super.onActiveChanged(active);
        if (!active) {
            renderView.clearSelection();
            dismissMagnifier();
            beginDrag();
        }
        renderView.postInvalidate();
    }

    @Override
    public void stop() {
        cancelRefresh();
        cancelScroll();
        dismissMagnifier();
    }

    /**
     * Square test: both axis distances must be within half of handleSize. With handleSize 80, a
     * touch 40 px right and 40 px down hits, 41 px misses.
     */
    private boolean isNearPoint(int x, int y, Point point, boolean leftHandle) {
        int dx = x - point.x;
        int dy = y - point.y;
        // 将 x y 转化成与顶点相关
        return (Math.abs(dx) <= handleSize / 2) && (Math.abs(dy) <= handleSize / 2);
    }

    public boolean hitHandle(int x, int y) {
        return isNearPoint(x, y, this.startPoint, true)
                || isNearPoint(x, y, this.endPoint, false);
    }

    private void updateMagnifier(Point point) {
        // 按下后的短暂延迟内不显示放大镜
        boolean scheduledAt = magnifyAt >= 0 &&
                magnifyAt > System.currentTimeMillis();

        // Before magnifyAt the magnifier is dismissed; afterwards it is created on first use,
        // moved, and the delay cleared so later refreshes skip the time check.
        if (!scheduledAt) {
            if (magnifier == null) {
                magnifier = new InsertionMagnifier(renderView);
            }
            magnifier.updatePosition(point.x, point.y, startHandle);
            magnifyAt = -1;
        } else if (magnifier != null) {
            magnifier.dismiss();
        }

        // The selection end moves whether or not the magnifier shows.
        updateTextSelectionPosition(point);
    }

    /**
     * Moves only the dragged end and keeps start no later than end: a start that would pass the
     * end collapses onto it, and likewise for the end. Nothing changes when no text lies at the
     * point or the pair is invalid.
     */
    private void updateTextSelectionPosition(Point point) {
        BaseHighlighter selection = renderView.getSelection();
        if (selection == null) return;
        cn.norvavio.moffice.pdf.core.select.TextPosition pos = findTextPosition(point.x, point.y, true);
        if (pos == null) {
            return;
        }
        if (startHandle) {
            if (selection.isSelectionPairValid(pos, selection.getEndSelection())) {
                if (selection.isBefore(pos, selection.getEndSelection())) {
                    selection.setStartSelection(pos);
                } else {
                    selection.setStartSelection(selection.getEndSelection());
                }
            }
        } else {
            if (selection.isSelectionPairValid(selection.getStartSelection(), pos)) {
                if (selection.isAfter(pos, selection.getStartSelection())) {
                    selection.setEndSelection(pos);
                } else {
                    selection.setEndSelection(selection.getStartSelection());
                }
            }
        }
    }

    protected void setHandlePosition(int x, int y, boolean leftHandle) {
        if (leftHandle)
            this.startPoint.set(x, y);
        else
            this.endPoint.set(x, y);
    }

    /**
     * Returns true to pick handle1. When both are in reach, as with overlapping handles, the
     * nearer wins and a tie goes to handle2; when only handle2 is near, false picks it.
     */
    protected boolean pickHandle(int x, int y, Point handle1, Point handle2) {
        int dx = x - handle1.x;
        int dy = y - handle1.y;

        // 两个柄可能重叠
        int dx2 = x - handle2.x;
        int dy2 = y - handle2.y;

        boolean nearHandle1 = (Math.abs(dx) <= handleSize / 2) && (Math.abs(dy) <= handleSize / 2);
        boolean nearHandle2 = (Math.abs(dx2) <= handleSize / 2)
                && (Math.abs(dy2) <= handleSize / 2);

        if (nearHandle1 && nearHandle2) {
            // choose minimal distance handle
            return Math.sqrt(dx * dx + dy * dy) < Math.sqrt(dx2 * dx2 + dy2 * dy2);
        }
        return nearHandle1;
    }

    /** Shows the handles of a new selection. */
    public void showSelection(boolean fromStart) {
        // isEnabled may refuse activation; the handles are placed and the view redrawn regardless.
        setActive(true);
        placeHandle(true);
        placeHandle(false);
        renderView.postInvalidate();
    }

    protected void beginDrag() {
        renderView.getUtil().hideMenu();
    }

    protected void endDrag() {
        renderView.getUtil().showDelayed();
    }

    protected void dismissMagnifier() {
        if (magnifier != null && magnifier.isPopupShowing()) {
            magnifier.dismiss();
        }
    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    /**
     * The end handle shifts by the handle width; both shift down by half the touch size plus the
     * handle height.
     */
    private int[] handleOffset(boolean leftHandle) {
        int offsetX = (leftHandle) ? 0 : handler.getHandleWidth();
        int offsetY = handleSize / 2 + handler.getHandleHeight();
        return new int[]{offsetX, offsetY};
    }

    @Override
    public boolean onTouchDispatch(final MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                autoScroll(x, y);
                // The raw finger position is stored; refresh adds the grab offset later.
                setHandlePosition(x, y, startHandle);
                scheduleRefresh();
                break;
            }
            case MotionEvent.ACTION_DOWN:
                dragging = hitHandle(x, y);
                // A down that misses both handles returns false without reaching the gesture
                // detector.
                if (!dragging) return false;

                beginDrag();
                startHandle = pickHandle(x, y, startPoint, endPoint);
                // The offset is taken before the handle jumps to the finger, so it holds the
                // original grab distance.
                computeOffset(x, y);
                setHandlePosition(x, y, startHandle);
                magnifyAt = System.currentTimeMillis() + 500;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                dragging = false;
                dismissMagnifier();
                cancelRefresh();
                // With dragging now false, requestScroll re-places both handles from the final
                // selection.
                requestScroll();
                break;
            default:
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    protected void computeOffset(int x, int y) {
        Point point = (this.startHandle) ? this.startPoint : this.endPoint;
        this.offsetX = point.x - x;
        this.offsetY = point.y - y;
    }

    /**
     * Replaces the parent's lock check: enabled unless the annotation controller is active or
     * selection is disabled for the device.
     */
    @Override
    public boolean isEnabled() {
        return !AnnotationController.getInstance().isActive()
                && !DeviceCapabilities.getInstance().isSelectionDisabled();
    }
}
