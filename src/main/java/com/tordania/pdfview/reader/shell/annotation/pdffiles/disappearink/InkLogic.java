/*
 * Turns touch input on rendered PDF pages into smoothed freehand ink strokes and keeps a
 * view-sized bitmap cache of the finished ones. Touch events from onTouchMove, onTouchUp and
 * onScroll go through dispatchTouch. With mode 0, handleTouch builds a cubic Bezier path and a
 * list of page-space points. A nonzero mode routes events to the disappearing-ink overlay and
 * GestureHandler instead. Each finished stroke is added to a fresh store filled from the pool's
 * top store and pushed, and undo or redo then redraws the cache from the top. attachView must
 * precede startEditing, since initSession reads the view's size and sets up the page lookup and
 * location arrays that every coordinate conversion uses; dispose saves the remaining strokes and
 * frees the cache.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationTool;
import com.tordania.pdfview.reader.shell.annotation.core.FingerInkTool;
import com.tordania.pdfview.reader.shell.annotation.core.LongPressGesture;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.analytics.EventLogger;
import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class InkLogic extends AnnotationHandler<PenDataStore> implements AnnotationTool {
    /**
     * Padding of 8 dp in pixels that getPathBounds adds on each side when isStrike is true.
     */
    private static final float boundsPadding = DensityUtils.getDensity() * 8.0f;
    /**
     * Set to the ordinal of Cap.ROUND in createStroke and copied into each new stroke's color
     * field.
     */
    private int cap;
    private Paint strokePaint = null;
    private float originX = 0.0f;
    private float originY = 0.0f;
    /**
     * Target view for drawing and invalidation; assigned by attachView and required before
     * initSession, getTouchOverlay or any repaint.
     */
    View view = null;
    /**
     * View-sized ARGB_8888 bitmap holding every committed stroke; null until resizeCache runs and
     * again after releaseBitmap.
     */
    private Bitmap cacheBitmap = null;
    private Paint bitmapPaint = null;
    private Canvas cacheCanvas = null;
    /**
     * Stroke in progress, or null between strokes; createStroke only makes one when a page lies
     * under the touch.
     */
    private PenData currentStroke = null;
    /**
     * Page bounds in view coordinates, inset by the large stroke width, that the stroke in
     * progress is clamped to; null when no stroke is being drawn.
     */
    private RectF selectionRect = null;
    /**
     * Color and width copied into each normal stroke; they come from startEditing's adapter or
     * from setting events of types 4 and 5.
     */
    private int inkColor = 0;
    private float inkThickness = 0.0f;
    private DisappearDoodleView touchOverlay = null;
    private GestureHandler gestureHandler = null;
    /**
     * 0 means normal drawing; 1 forwards touches to the disappearing-ink overlay; 2 also runs the
     * normal stroke logic; any nonzero value also passes events to GestureHandler.
     */
    private int mode = 0;
    /**
     * Used as the width of disappearing-ink strokes through dismissTips; setHistoryLimit replaces
     * values below 1 with 30.
     */
    private int historyLimit = -1;
    /**
     * True once a gesture has a second pointer or began while the page was scrolling; stroke input
     * then stops and events are left to the render view.
     */
    private boolean multiTouch = false;
    /**
     * True while the current gesture's ACTION_DOWN has not yet been replayed to the render view.
     */
    private boolean pendingDown = false;
    /**
     * Minimum move of 3 dp on either axis before a new touch point is accepted, until the stroke
     * holds two page points.
     */
    private float touchSlop = 0.0f;
    private float lastX;
    private float lastY;
    /**
     * Window positions; after updateViewOffset, viewLocation holds the ink view's offset from the
     * render view.
     */
    private int[] readerLocation = null;
    private int[] viewLocation = null;
    private CubicCurve curve = new CubicCurve();
    /**
     * One shared instance: each computeControlPoints call overwrites its fields, so callers read
     * the result before calling again.
     */
    private ControlPair controlPair = new ControlPair();
    /**
     * Sliding window of the latest view-space touch points; it grows to four, one cubic segment is
     * emitted, and then it drops back to three.
     */
    private List<PointF> points = new ArrayList<>();
    private AnnotationTool.Registrable inputTool = null;
    private PDFRenderView renderView2 = null;
    /**
     * Reused by getPathBounds, so the returned rectangle changes on the next call.
     */
    private RectF boundsRect = new RectF();
    private AnnotationController annotationManager = null;
    private Matrix matrix = new Matrix();

    public InkLogic() {
        super(1);
    }

    /**
     * Pair of Bezier control points around a middle point; set returns the same instance, so it
     * works as a reusable result holder.
     */
    public class ControlPair {
        public PointF first;
        public PointF second;

        public ControlPair set(PointF first, PointF second) {
            this.first = first;
            this.second = second;
            return this;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void onAction(InkSettingEvent settingEvent) {
        applySetting(settingEvent);
    }

    /**
     * Moves every stored path by (x, y) in place, updates stroke widths for the new page-to-screen
     * scale, then repaints the cache.
     */
    @Override
    public void onPoint(float x, float y) {
        this.matrix.reset();
        this.matrix.postTranslate(x, y);
        applyMatrix(this.matrix);
        refreshMatrix();
    }

    /**
     * Applies m to the paths of every store the pool returns, not only the top one, so earlier
     * undo and redo states follow the same move; refreshMatrix then redraws with no matrix so the
     * move isn't applied twice.
     */
    private synchronized void applyMatrix(Matrix m) {
        for (PenDataStore strokes : obtainPool().allItems()) {
            List<PenData> penStrokes = strokes.getPenDatas();
            if (penStrokes != null) {
                for (PenData ps : penStrokes) {
                    // Widths are stored in page units in scale and recomputed for the page held in
                    // pointCount.
                    float strokeW = getScreenStrokeWidth(ps.scale, ps.pointCount);
                    ps.paint.setStrokeWidth(strokeW);
                    if (m != null) {
                        ps.path.transform(m);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchUp(MotionEvent touchEvent) {
        return dispatchTouch(touchEvent);
    }

    /**
     * Entry point for move, up and scroll events.
     */
    public boolean dispatchTouch(MotionEvent touchEvent) {
        if (isInkActive()) {
            return handleInkTouch(touchEvent);
        }
        return handleTouch(touchEvent);
    }

    /**
     * Mode 1 feeds the overlay, mode 2 runs the normal stroke logic, and in both cases the return
     * value comes from GestureHandler.
     */
    private boolean handleInkTouch(MotionEvent touchEvent) {
        if (this.mode == 1) {
            forwardToOverlay(touchEvent);
        } else if (this.mode == 2) {
            handleTouch(touchEvent);
        }
        return getGestureHandler().handleTouch(touchEvent, this.mode, this.multiTouch);
    }

    private GestureHandler getGestureHandler() {
        if (this.gestureHandler == null) {
            this.gestureHandler = new GestureHandler(this);
        }
        return this.gestureHandler;
    }

    /**
     * Created lazily on this.view, so attachView must have run first; dispose releases it and
     * clears it.
     */
    private DisappearDoodleView getTouchOverlay() {
        if (this.touchOverlay == null) {
            this.touchOverlay = new DisappearDoodleView(this.view);
        }
        return this.touchOverlay;
    }

    private void forwardToOverlay(MotionEvent touchEvent) {
        if (!this.multiTouch) {
            getTouchOverlay().onTouchEvent(touchEvent);
        }
    }

    /**
     * A nonzero mode is accepted only when the top store already holds strokes; otherwise the mode
     * falls back to 0 and the key isn't consumed.
     */
    @Override
    public boolean onKeyDown(int direction) {
        if (currentStrokes().isEmpty()) {
            this.mode = 0;
            return false;
        }
        this.mode = direction;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent firstEvent, MotionEvent lastEvent, float distanceX, float distanceY) {
        return dispatchTouch(lastEvent);
    }

    private boolean isInkActive() {
        return this.mode != 0;
    }

    public void attachView(View renderView) {
        this.view = renderView;
        // The view draws in software and not in hardware.
        this.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.view.addOnLayoutChangeListener(new CompressProgressListener(this));
    }

    /**
     * Leaves viewLocation as this view's window position minus the render view's position. For
     * example, a view at (0, 200) over a render view at (0, 50) gives (0, 150), which is added to
     * touch coordinates before page lookups. initSession must have created both arrays.
     */
    private void updateViewOffset() {
        this.renderView2.getLocationInWindow(this.readerLocation);
        this.view.getLocationInWindow(this.viewLocation);
        int[] iArr = this.viewLocation;
        iArr[0] = iArr[0] - this.readerLocation[0];
        iArr = this.viewLocation;
        iArr[1] = iArr[1] - this.readerLocation[1];
    }

    /**
     * Undo: steps the pool back and redraws from the new top store; returns null when there is
     * nothing to undo.
     */
    @Override
    public AnnotationCommand getSecond() {
        if (obtainPool().hasMainItems()) {
            obtainPool().undo();
            refreshMatrix();
            return AnnotationCommand.create(true, null);
        }
        return null;
    }

    /**
     * Falls back to an empty store when the pool has no main items, so callers always get a store
     * to read strokes from.
     */
    private PenDataStore getStrokeData() {
        PenDataStore penData = new PenDataStore();
        return obtainPool().hasMainItems() ? obtainPool().peek() : penData;
    }

    /**
     * Builds a new store filled from the current top, so that pushing it keeps the earlier strokes
     * while the previous store stays in the pool for undo.
     */
    PenDataStore isMultiPointType() {
        PenDataStore strokes = new PenDataStore();
        if (!obtainPool().isEmpty()) {
            PenDataStore o = obtainPool().peek();
            if (o != null) {
                strokes.copyFrom(o);
            }
        }
        return strokes;
    }

    /**
     * Repaints the cache from the top store's strokes without moving them.
     */
    final void refreshMatrix() {
        redrawWithMatrix((Matrix) null);
    }

    /**
     * Scales every stored path about (pivotX, pivotY) in place, then repaints at the new widths.
     */
    @Override
    public void onRect(float scaleX, float scaleY, float pivotX, float pivotY) {
        this.matrix.reset();
        this.matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        applyMatrix(this.matrix);
        refreshMatrix();
    }

    /**
     * Prepares the page lookup, the location arrays and the 3 dp slop, and registers the input
     * tool. The cache is created only if the view has already been laid out; at zero size
     * cacheCanvas stays null.
     */
    private void initSession() {
        this.annotationManager = AnnotationController.getInstance();
        this.viewLocation = new int[2];
        this.readerLocation = new int[2];
        this.renderView2 = OverlayManager.getInstance().getOverlay().getRenderView();
        this.touchSlop = DensityUtils.getDensity() * 3.0f;
        registerInputTool();
        int w = this.view.getWidth();
        int h = this.view.getHeight();
        if (w > 0 && h > 0) {
            resizeCache(w, h);
        }
    }

    @Override
    public void dispose() {
        // Strokes on the top store are saved as ink traces before the input tool, cache and
        // overlay are torn down.
        List<PenData> strokeList = currentStrokes();
        if (!strokeList.isEmpty()) {
            AnnotationUtil.addInkTrace(strokeList, getContext2());
        }
        unregisterInputTool();
        releaseBitmap();
        this.mode = 0;
        if (this.touchOverlay != null) {
            this.touchOverlay.release();
            this.touchOverlay = null;
        }
        this.currentStroke = null;
        this.points.clear();
        this.selectionRect = null;
        invalidateView();
        super.dispose();
    }

    /**
     * Watches raw gestures for a second pointer. When one appears, a copy of the move event
     * relabelled ACTION_DOWN is sent to the render view once, so the render view can take over
     * panning or zooming. A down during scrolling is marked multi-touch at once. Single-pointer
     * moves return false; other cases return multiTouch.
     */
    @Override
    public boolean onLongPress(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.multiTouch = false;
                this.pendingDown = true;
                if (getRenderView().getScrollMgr().isScrolling()) {
                    this.multiTouch = true;
                    this.pendingDown = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.multiTouch || touchEvent.getPointerCount() > 1) {
                    this.multiTouch = true;
                    if (this.pendingDown) {
                        this.pendingDown = false;
                        MotionEvent event = MotionEvent.obtain(touchEvent);
                        event.setAction(MotionEvent.ACTION_DOWN);
                        getRenderView().dispatchTouchEvent(event);
                        event.recycle();
                    }
                }
                if (touchEvent.getPointerCount() == 1) {
                    return false;
                }
                break;
        }
        return this.multiTouch;
    }

    @Override
    public boolean onTouchMove(MotionEvent touchEvent) {
        return dispatchTouch(touchEvent);
    }

    /**
     * Normal stroke handling. Coordinates are clamped to be non-negative. A down event over a page
     * starts a stroke. A move extends the stroke, or starts one if the finger has just entered a
     * page. Up or cancel finishes the stroke, unless the gesture became multi-touch.
     */
    private boolean handleTouch(MotionEvent touchEvent) {
        float tx = touchEvent.getX();
        float ty = touchEvent.getY();
        tx = Math.max(0.0f, tx);
        ty = Math.max(0.0f, ty);
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelectionAt(tx, ty);
                if (this.selectionRect != null) {
                    createStroke(tx, ty);
                    commitEdit();
                    startStroke(tx, ty);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.multiTouch) {
                    if (this.selectionRect != null) {
                        finishStroke(tx, ty);
                        break;
                    }
                    break;
                }
                // Multi-touch up events are left unconsumed for other handlers.
                return false;
            case MotionEvent.ACTION_MOVE:
                // A second finger ends the stroke at once, keeping what was drawn so far.
                if (this.multiTouch) {
                    if (this.selectionRect != null) {
                        finishStroke(tx, ty);
                        invalidateView();
                    }
                    return true;
                } else if (this.selectionRect == null) {
                    setSelectionAt(tx, ty);
                    if (this.selectionRect != null) {
                        createStroke(tx, ty);
                        commitEdit();
                        startStroke(tx, ty);
                    }
                } else {
                    tx = Math.min(Math.max(tx, this.selectionRect.left), this.selectionRect.right);
                    ty = Math.min(Math.max(ty, this.selectionRect.top), this.selectionRect.bottom);
                    addStrokePoint(tx, ty);
                }
                moveCursor(tx, ty);
                invalidateView();
                return true;
            // Secondary pointers are never consumed here.
            case MotionEvent.ACTION_POINTER_DOWN:
                return false;
        }
        invalidateView();
        return true;
    }

    /**
     * Seeds the smoothing window with the start point twice, giving [p0, p0]. After two more
     * points the window reaches four, and the first cubic segment runs from p0 to the first added
     * point, with the duplicate standing in for the point before it. If the start can't be mapped
     * to a page, both lists stay empty.
     */
    private void startStroke(float x, float y) {
        this.currentStroke.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        this.points.clear();
        PointF pagePoint = toPagePoint(this.lastX, this.lastY);
        if (pagePoint != null) {
            this.currentStroke.points.add(pagePoint);
            this.points.add(new PointF(this.lastX, this.lastY));
            PointF start = this.points.get(0);
            this.points.add(new PointF(start.x, start.y));
        }
    }

    void onPathDrawn(Path path) {
    }

    /**
     * Commits only strokes with at least two page points, and only in normal mode. The final point
     * is added, the path is baked into the cache, and a new pool state plus a history entry are
     * pushed. Shorter strokes are discarded. The stroke fields are cleared either way.
     */
    private void endStrokeAt(float x, float y) {
        if (hasEnoughPoints(this.currentStroke) && !isInkActive()) {
            addStrokePoint(x, y);
            this.cacheCanvas.drawPath(this.currentStroke.path, this.currentStroke.paint);
            onPathDrawn(this.currentStroke.path);
            PenDataStore strokes = isMultiPointType();
            strokes.setPageNumber(1);
            strokes.addPenData(this.currentStroke);
            obtainPool().push(strokes);
            this.annotationManager.pushHistory(this);
        }
        this.currentStroke = null;
        this.selectionRect = null;
        this.points.clear();
    }

    /**
     * Requires a non-null selectionRect; both callers check this first.
     */
    private void finishStroke(float x, float y) {
        endStrokeAt(Math.min(Math.max(x, this.selectionRect.left), this.selectionRect.right),
                Math.min(Math.max(y, this.selectionRect.top), this.selectionRect.bottom));
        commitEdit();
    }

    private void setSelectionAt(float x, float y) {
        this.selectionRect = selectionRectAt(x, y);
    }

    /**
     * Builds the new stroke's paint and data. Fields are filled as follows: color holds the cap
     * ordinal, thickness the ARGB value passed to setColor, scale the width in page units, and
     * pointCount the page index that later width conversions use. Nothing is created when no page
     * lies under the clamped point.
     */
    private void createStroke(float x, float y) {
        if (this.selectionRect != null) {
            x = Math.min(Math.max(x, this.selectionRect.left), this.selectionRect.right);
            y = Math.min(Math.max(y, this.selectionRect.top), this.selectionRect.bottom);
        }
        PageCache page = getPageAt(x, y);
        if (page != null) {
            Paint strokePaint = new Paint();
            strokePaint.setStyle(Style.STROKE);
            strokePaint.setStrokeJoin(Join.ROUND);
            strokePaint.setStrokeCap(Cap.ROUND);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            this.cap = Cap.ROUND.ordinal();
            this.currentStroke = new PenData();
            this.currentStroke.path = new Path();
            this.currentStroke.paint = strokePaint;
            this.currentStroke.color = this.cap;
            this.currentStroke.points = new ArrayList<>();
            this.currentStroke.pointCount = page.pageIndex;
            if (isInkActive()) {
                // Fixed translucent color used while the disappearing ink mode is active
                this.currentStroke.thickness = -1143219237;
                this.currentStroke.scale = dismissTips();
            } else {
                this.currentStroke.thickness = this.inkColor;
                this.currentStroke.scale = this.inkThickness;
            }
            this.currentStroke.paint.setColor(this.currentStroke.thickness);
            this.currentStroke.paint.setStrokeWidth(getScreenStrokeWidth(this.currentStroke.scale, this.currentStroke.pointCount));
        }
    }

    /**
     * Returns historyLimit as a float, used as the page-unit width of disappearing-ink strokes.
     */
    float dismissTips() {
        return (float) this.historyLimit;
    }

    private void invalidateView() {
        if (this.view == null) {
            Logger.error("InkLogic", "invalidate: error");
        } else {
            this.view.invalidate();
        }
    }

    /**
     * Replaces the cache with a new transparent bitmap of the given size; committed strokes
     * reappear only after a redraw.
     */
    void resizeCache(int width, int height) {
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
        this.cacheBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        this.cacheCanvas = new Canvas(this.cacheBitmap);
        clearCache();
    }

    private void clearCache() {
        this.cacheBitmap.eraseColor(Color.TRANSPARENT);
        this.cacheCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
    }

    /**
     * Finds the page under a view point and returns its bounds in view coordinates, shrunk by
     * strokeWidthLarge on each side. Example: page bounds (100, 300, 700, 1100) with viewLocation
     * (0, 150) and padding 6 become (106, 156, 694, 944). Returns null when there is no page or
     * the point falls in the margin.
     */
    RectF selectionRectAt(float viewX, float viewY) {
        updateViewOffset();
        PointF pp = new PointF(this.viewLocation[0] + viewX, this.viewLocation[1] + viewY);
        PageCache page = this.renderView2.getReadMgrExpand().getPageAt(pp.x, pp.y);
        if (page != null) {
            float padding = AnnotationDimens.strokeWidthLarge;
            RectF rect = new RectF(page.getBounds());
            rect.offset((float) (-this.viewLocation[0]), (float) (-this.viewLocation[1]));
            rect.set(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding);
            if (!rect.contains(viewX, viewY)) {
                rect = null;
            }
            return rect;
        }
        return null;
    }

    PageCache getPageAt(float viewX, float viewY) {
        updateViewOffset();
        PointF pp = new PointF(this.viewLocation[0] + viewX, this.viewLocation[1] + viewY);
        PageCache page = this.renderView2.getReadMgrExpand().getPageAt(pp.x, pp.y);
        if (page != null) {
            return page;
        }
        Logger.error("InkLogic", "getPageCache failed");
        return null;
    }

    /**
     * Maps a view point to the page's own coordinates through the render view; callers treat a
     * null result as "no page here".
     */
    PointF toPagePoint(float viewX, float viewY) {
        updateViewOffset();
        return this.renderView2.getReadMgrExpand().getPageOriginalPoint(((float) this.viewLocation[0]) + viewX, ((float) this.viewLocation[1]) + viewY);
    }

    private void trackSetting(int settingName, Object settingValue) {
        EventLogger.logEvent("reading", "annotator", EventLogger.formatString(R.string.als_annotation_format, new Object[]{getContext2().getResources().getString(settingName), String.valueOf(settingValue)}));
    }

    /**
     * Type 4 sets the color, type 5 the width, and type 3 the disappearing-ink width; other types
     * are ignored.
     */
    private void applySetting(InkSettingEvent event) {
        if (event.type == 4) {
            this.inkColor = event.color;
            trackSetting(R.string.als_annotation_inkcolor, Integer.toHexString(this.inkColor));
        }
        if (event.type == 5) {
            this.inkThickness = event.weight;
            trackSetting(R.string.als_annotation_inkthickness, Float.valueOf(this.inkThickness));
        }
        if (event.type == 3) {
            setHistoryLimit(event.width);
        }
    }

    /**
     * The adapter's values must be copied before initSession, which is the first step that can
     * size the cache.
     */
    @Override
    public void startEditing(AnnotationToolAdapter adapter) {
        super.startEditing(adapter);
        this.inkColor = adapter.color;
        this.inkThickness = adapter.weight;
        setHistoryLimit(adapter.width);
        initSession();
    }

    private void setHistoryLimit(int limit) {
        this.historyLimit = limit;
        Preconditions.checkArgument(this.historyLimit > 0);
        // Values below 1 fall back to 30.
        if (this.historyLimit < 1) {
            this.historyLimit = 30;
        }
    }

    /**
     * Small moves are ignored until the stroke has two page points; after that every event is
     * accepted. A page point is stored only if it lies more than 10 units from the last stored
     * one. For example, from (50, 50), the point (56, 58) is exactly 10 away and is skipped. lastX
     * and lastY advance even when no page point results.
     */
    private void addStrokePoint(float x, float y) {
        if (Math.abs(this.lastX - x) >= this.touchSlop || Math.abs(this.lastY - y) >= this.touchSlop || hasEnoughPoints(this.currentStroke)) {
            PointF pagePoint = addPoint(x, y);
            if (pagePoint != null) {
                if (!this.currentStroke.points.isEmpty()) {
                    List<PointF> pointsData = this.currentStroke.points;
                    if (distance(pointsData.get(pointsData.size() - 1), pagePoint) > 10.0d) {
                        this.currentStroke.points.add(pagePoint);
                    }
                } else {
                    this.currentStroke.points.add(pagePoint);
                }
            }
            this.lastX = x;
            this.lastY = y;
        }
    }

    /**
     * Once the window holds four points p0..p3, a cubic from p1 to p2 is added. Its controls are
     * the second control of (p0, p1, p2) and the first control of (p1, p2, p3). p1 is read before
     * the second call overwrites the shared pair; the PointF objects are new on each call.
     * Segments longer than 20 px are also sampled. The page point of p2 is returned, and p0 is
     * dropped. With fewer points, the raw point is mapped and the path is left unchanged, so the
     * drawn path trails the finger by one point.
     */
    private PointF addPoint(float x, float y) {
        PointF pagePoint;
        this.points.add(new PointF(x, y));
        if (this.points.size() > 3) {
            PointF pointF1 = computeControlPoints(this.points.get(0), this.points.get(1), this.points.get(2)).second;
            PointF pointF2 = computeControlPoints(this.points.get(1), this.points.get(2), this.points.get(3)).first;
            this.curve.setPoints(this.points.get(1), pointF1, pointF2, this.points.get(2));
            if (distance(this.points.get(1), this.points.get(2)) > 20.0d) {
                sampleCurve(this.curve);
            }
            this.currentStroke.path.cubicTo(pointF1.x, pointF1.y, pointF2.x, pointF2.y, this.points.get(2).x, this.points.get(2).y);
            pagePoint = toPagePoint(this.points.get(2).x, this.points.get(2).y);
            this.points.remove(0);
        } else {
            pagePoint = toPagePoint(x, y);
        }
        return pagePoint;
    }

    // Samples the cubic Bezier segment so the stored page points follow the drawn curve.
    private void sampleCurve(CubicCurve curve) {
        // About one sample per unit of curve length. For example, a length of 35.7 gives t = 0,
        // 1/35, …, 34/35. The end point is not sampled; addPoint returns it instead.
        int segments = (int) Math.floor((double) curve.getLength());
        PointF prev = new PointF();
        PointF current = new PointF();
        for (int segmentIndex = 0; segmentIndex < segments; segmentIndex++) {
            float t = ((float) segmentIndex) / ((float) segments);
            float tt = t * t;
            float ttt = tt * t;
            float mt = 1.0f - t;
            float mtt = mt * mt;
            float mttt = mtt * mt;
            // weight1 and weight2 are the inner cubic Bernstein weights 3(1-t)²t and 3(1-t)t².
            float weight1 = mtt * 3.0f * t;
            float weight2 = mt * 3.0f * tt;
            float x = curve.start.x * mttt + curve.control1.x * weight1 + curve.control2.x * weight2 + curve.end.x * ttt;
            float y = mttt * curve.start.y + weight1 * curve.control1.y + weight2 * curve.control2.y + ttt * curve.end.y;
            current.set(x, y);
            // prev starts at (0, 0), so the first sample is compared against the origin before
            // index 0 resets it.
            if (distance(prev, current) > 10.0d) {
                // Samples are clamped to selectionRect before mapping, so stored points stay on
                // the page.
                PointF pagePoint = toPagePoint(Math.min(Math.max(x, selectionRect.left), selectionRect.right), Math.min(Math.max(y, selectionRect.top), selectionRect.bottom));
                if (pagePoint != null) {
                    currentStroke.points.add(pagePoint);
                }
                prev.set(current);
            }
            if (segmentIndex == 0) {
                prev.set(current);
            }
        }
    }

    /**
     * Takes the midpoints of AB and BC, finds the point between them split in the ratio |AB|:|BC|,
     * and shifts both midpoints so that point lands on B. Example: A(0,0), B(10,0), C(10,10) give
     * k = 0.5, midpoints (5,0) and (10,5), and controls (7.5,-2.5) and (12.5,2.5).
     */
    private ControlPair computeControlPoints(PointF pointA, PointF pointB, PointF pointC) {
        float dx1 = pointA.x - pointB.x;
        float dy1 = pointA.y - pointB.y;
        float dx2 = pointB.x - pointC.x;
        float dy2 = pointB.y - pointC.y;
        float mx1 = (pointA.x + pointB.x) / 2.0f;
        float my1 = (pointA.y + pointB.y) / 2.0f;
        float mx2 = (pointB.x + pointC.x) / 2.0f;
        float my2 = (pointB.y + pointC.y) / 2.0f;
        float length1 = (float) Math.sqrt((double) ((dx1 * dx1) + (dy1 * dy1)));
        float length2 = (float) Math.sqrt((double) ((dx2 * dx2) + (dy2 * dy2)));
        float dx3 = mx1 - mx2;
        float dy3 = my1 - my2;
        float k = length2 / (length1 + length2);
        // When A, B and C coincide, 0/0 gives NaN, and k falls back to 0.
        if (Float.isNaN(k)) {
            k = 0.0f;
        }
        float tx = mx2 + (k * dx3);
        float ty = my2 + (k * dy3);
        float offsetX = pointB.x - tx;
        float offsetY = pointB.y - ty;
        return this.controlPair.set(new PointF(mx1 + offsetX, my1 + offsetY), new PointF(mx2 + offsetX, my2 + offsetY));
    }

    /**
     * Plain Euclidean distance between the two points.
     */
    private double distance(PointF pointA, PointF pointB) {
        double dx = (double) Math.abs(pointA.x - pointB.x);
        double dy = (double) Math.abs(pointA.y - pointB.y);
        Double.isNaN(dx);
        Double.isNaN(dx);
        Double.isNaN(dy);
        Double.isNaN(dy);
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Paged mode uses LongPressGesture and reflow mode uses FingerInkTool; both receive this
     * instance.
     */
    private void registerInputTool() {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            inputTool = new LongPressGesture(this);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            inputTool = new FingerInkTool(this);
        }
        inputTool.register();
    }

    private void unregisterInputTool() {
        if (inputTool != null) {
            inputTool.unregister();
            inputTool = null;
        }
    }

    /**
     * Pushes a ready-made store, records history, and repaints the cache with only that store's
     * strokes.
     */
    void saveStrokes(PenDataStore strokes) {
        Preconditions.checkPenDataStore(strokes);
        obtainPool().push(strokes);
        annotationManager.pushHistory(this);
        redraw(strokes.getPenDatas());
    }

    /**
     * Maps a width-by-width square from page space to the screen and uses its mapped width. For
     * example, a page shown at twice its size turns 3 into 6. If the mapping fails, the unscaled
     * width is used.
     */
    private float getScreenStrokeWidth(float strokeWidth, int pageNumber) {
        RectF screenRectF = renderView2.getReadMgrExpand().mapPageToScreen(pageNumber, new RectF(0.0f, 0.0f, strokeWidth, strokeWidth));
        if (screenRectF != null) {
            return screenRectF.width();
        }
        Logger.error("InkLogic", "setPaintStrokeWidth error, screenRectF is null ");
        return strokeWidth;
    }

    private List<PenData> currentStrokes() {
        return getStrokeData().getPenDatas();
    }

    /**
     * True only when the stroke exists and holds at least two page points.
     */
    private boolean hasEnoughPoints(PenData strokeData) {
        return (strokeData == null || strokeData.points == null || strokeData.points.size() <= 1) ? false : true;
    }

    /**
     * Draws in layers: the cached committed strokes, then the live stroke, then the overlay while
     * ink mode is active.
     */
    @Override
    public void drawContent(Canvas canvas, RectF contentRect) {
        if (this.cacheBitmap != null) {
            canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
        if (!(this.currentStroke == null || this.currentStroke.path == null)) {
            canvas.drawPath(this.currentStroke.path, this.currentStroke.paint);
        }
        if (isInkActive()) {
            getTouchOverlay().onDraw(canvas);
        }
    }

    void redraw(List<PenData> drawData) {
        redrawStrokes((Matrix) null, drawData);
    }

    private void redrawWithMatrix(Matrix matrix) {
        redrawStrokes(matrix, currentStrokes());
    }

    /**
     * Clears the cache and redraws each stroke with a width recomputed for the current zoom. A
     * non-null matrix changes the stored paths permanently.
     */
    private void redrawStrokes(Matrix matrix, List<PenData> drawData) {
        Preconditions.checkPenDatas(drawData);
        clearCache();
        for (PenData strokeData : drawData) {
            float strokeWidth = getScreenStrokeWidth(strokeData.scale, strokeData.pointCount);
            strokeData.paint.setStrokeWidth(strokeWidth);
            if (matrix != null) {
                strokeData.path.transform(matrix);
            }
            this.cacheCanvas.drawPath(strokeData.path, strokeData.paint);
            onPathDrawn(strokeData.path);
        }
        invalidateView();
    }

    /**
     * Exact path bounds, padded by boundsPadding when isStrike is true; the rectangle is shared
     * and overwritten on the next call.
     */
    RectF getPathBounds(Path path, boolean isStrike) {
        this.boundsRect.setEmpty();
        path.computeBounds(this.boundsRect, true);
        if (isStrike) {
            this.boundsRect.left -= boundsPadding;
            this.boundsRect.top -= boundsPadding;
            this.boundsRect.right += boundsPadding;
            this.boundsRect.bottom += boundsPadding;
        }
        return this.boundsRect;
    }

    private void releaseBitmap() {
        if (this.cacheBitmap != null) {
            this.cacheBitmap.recycle();
        }
        this.cacheBitmap = null;
        this.cacheCanvas = null;
        this.bitmapPaint = null;
    }

    /**
     * Redo: advances the pool and redraws from the new top store; returns null when there is
     * nothing to redo.
     */
    @Override
    public AnnotationCommand getFirst() {
        if (obtainPool().hasTempItems()) {
            obtainPool().redo();
            refreshMatrix();
            return AnnotationCommand.create(true, null);
        }
        return null;
    }
}
