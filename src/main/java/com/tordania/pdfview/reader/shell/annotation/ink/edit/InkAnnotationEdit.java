/*
 * Lets the user move and resize a selected ink annotation on screen, then writes its strokes back
 * to the PDF page with undo and redo. Touch events pass through onTouchEvent: a down on a corner
 * handle or inside the box starts a gesture, and moves past the touch slop shift or resize
 * screenRect. On the up, the old ink is removed, and when pendingSave is set the strokes are
 * rewritten through a matrix that maps annotRect onto the new box. penDataList holds the strokes
 * in page space and pageCache the bound page; the touch, drawing and undo paths all share them.
 * bindAnnotation must come before any drag, because the move and resize math reads pageCache
 * bounds. Commits, style changes and deletes push deep-copied InkOperation entries that getFirst
 * and getSecond replay through execute.
 */
package com.tordania.pdfview.reader.shell.annotation.ink.edit;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.render2.DrawListener;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationEditor;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationStyle;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink.PenData;
import com.tordania.pdfview.reader.util.GeometryUtils;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotationEdit extends AnnotationEditor<AnnotationStyle, InkOperation, PDFAnnotation> {

    /**
     * Extra touch padding added on every side of a corner handle's dot, so the hit square is
     * larger than the drawn circle.
     */
    private static final float handleMargin = AnnotationDimens.strokeWidthLarge;
    /**
     * Smallest width and height a resize may produce, in screen pixels; with a density of 2 this
     * is 100 px, and resizeRect rejects anything smaller.
     */
    private static final float minSize = DensityUtils.getDensity() * 50.0f;

    private PDFRenderView renderView = null;

    private Path path = null;

    private Paint strokePaint = null;

    private RectF screenRect = null;

    private RectF annotRect = null;

    private List<PenData> penDataList = null;

    /**
     * Per-stroke screen-space points paired with their page-space PenData; buildHitList rebuilds
     * it and setAnnotation drops it.
     */
    private List<PenHitEntry> hitList = null;

    private Paint fillPaint = null;

    private RectF topLeftRect = null;

    private RectF topRightRect = null;

    private RectF bottomLeftRect = null;

    private RectF bottomRightRect = null;

    /**
     * Reference point for drag deltas: it starts at the down position and moves to each accepted
     * touch point, so deltas are incremental; resetTouch zeroes it.
     */
    private float downX = 0.0f;

    private float downY = 0.0f;

    private boolean multiTouch = false;

    private PageCache pageCache = null;

    // True while a corner handle (not the whole box) is being dragged.
    private boolean hitHandle = false;

    private int touchSlop = 0;

    /**
     * Integer position of the last ACTION_DOWN, kept fixed during the gesture for the touch-slop
     * test.
     */
    private Point downPoint = new Point();

    private boolean moved = false;

    /**
     * Set when an annotation is bound; the next touch-up that moved clears it, redraws the page
     * while removing the ink and adds the render listener.
     */
    private boolean dirty = false;

    /**
     * Package-visible; when true, a touch-up after a move writes the strokes back through
     * commitInkTrace. detach clears it.
     */
    boolean pendingSave = false;

    /**
     * Draw listener registered on the renderer after a moved gesture; detach removes it and then
     * commits the strokes.
     */
    private DrawListener renderListener = null;

    private SelectionState selectionState = null;

    /**
     * Pairs one stroke's screen-space points with its page-space PenData.
     */
    private class PenHitEntry {

        public List<PointF> points = null;

        public PenData penData = null;

        public PenHitEntry(List<PointF> list, PenData penData) {
            this.points = list;
            this.penData = penData;
        }
    }

    public InkAnnotationEdit() {
        initialize();
    }

    /**
     * Clears the helper, the bound page, the strokes and both rects, then invalidates the view;
     * the annotation reference itself is kept, so execute can still reach it after the reset.
     */
    private void resetEditState() {
        clearHelper();
        pageCache = null;
        this.penDataList.clear();
        this.screenRect.set(0.0f, 0.0f, 0.0f, 0.0f);
        this.annotRect.set(0.0f, 0.0f, 0.0f, 0.0f);
        invalidateView();
    }

    final void removeRenderListener() {
        if (this.renderListener != null) {
            this.renderView.getRender().removeDrawListener(this.renderListener);
            this.renderListener = null;
        }
    }

    /**
     * Writes the stroke list back into the annotation, reshaped to the current on-screen box, then
     * rebinds, redraws the dirty area and pushes an undo snapshot with history. Does nothing while
     * the list is null or empty; when updateInkTrace returns false, nothing is rebound or pushed.
     */
    final void commitInkTrace() {
        List<PenData> list = this.penDataList;
        if (list == null || list.isEmpty()) {
            return;
        }
        clearHelper();
        updateAnnotation(this.annotation);
        if (updateInkTrace(this.penDataList, this.annotation)) {
            // Rebinding reloads annotRect and screenRect from the rewritten annotation, so the box
            // now matches the new ink.
            setAnnotation(this.annotation, this.pageCache);
            updateAnnotation(this.annotation);
            // helper.getDirtyRect() may be null, and then the whole page is redrawn instead of one
            // area.
            refreshPage(this.annotation.getPageIndex(), helper.getDirtyRect());
            pushInk(this.penDataList, false);
        }
        clearHelper();
    }

    /**
     * Applies one drag step: calculateRect resizes or moves a copy of the box, so a rejected
     * result leaves screenRect as it was.
     */
    private void onTouchMove(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        RectF newRect = calculateRect(x, y, new RectF(this.screenRect));
        if (newRect == null || newRect.isEmpty() || this.screenRect.equals(newRect)) {
            Logger.error("InkAnnotationEdit", "onTouchMove outRect Ignore outRect = " + newRect);
            return;
        }
        // Only an accepted step advances the reference point; after a rejected step, the next
        // delta is still measured from the last accepted position.
        this.downX = x;
        this.downY = y;
        setScreenRect(newRect);
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        return onTouchEvent(motionEvent);
    }

    /**
     * Shared by onTouch, onTouchEnd and onDrag, so the down, move and up steps below keep their
     * state in fields across calls.
     */
    private boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int actionMasked = motionEvent.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                this.moved = false;
                this.downPoint.set((int) x, (int) y);
                // A miss sets multiTouch, so later ACTION_MOVE events of this gesture are
                // swallowed instead of dragging the box.
                if (!hitTest(x, y)) {
                    this.multiTouch = true;
                    return false;
                }
                onTouchDown(motionEvent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs even if the down missed: visibility returns, the box is fitted through
                // selectionState and the touch state is reset; the edit is finished only if the
                // gesture moved.
                setVisible(true);
                this.multiTouch = false;
                resetTouch(motionEvent);
                if (this.moved) {
                    this.moved = false;
                    // Removes the existing ink from the annotation before any rewrite below,
                    // redrawing its page area only while dirty.
                    applyAnnotation(this.dirty);
                    if (this.dirty) {
                        this.dirty = false;
                        addRenderListener();
                    }
                    if (this.pendingSave) {
                        commitInkTrace();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.multiTouch) {
                    return true;
                }
                // Below the slop, the move is consumed but the box stays put and stays visible.
                if (!checkMoved(x, y)) {
                    return true;
                }
                setVisible(false);
                onTouchMove(motionEvent);
                return true;
            case MotionEvent.ACTION_OUTSIDE:
            default:
                // A second finger marks multi-touch, so later moves are ignored until the up;
                // every other action reports false.
                if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    return false;
                }
                this.multiTouch = true;
                return false;
        }
    }

    // Maps the original annotation rect onto the page rect of the current screen box.
    private Matrix getAnnotationMatrix() {
        // ScaleToFit.FILL scales each axis separately: an annotRect 100 wide mapped onto a page
        // rect 200 wide doubles every x. Returns null when either corner of screenRect cannot be
        // turned into a page point.
        Matrix matrix = new Matrix();
        PointF topLeft = toPagePoint(this.screenRect.left, this.screenRect.top);
        PointF bottomRight = toPagePoint(this.screenRect.right, this.screenRect.bottom);
        if (topLeft != null && bottomRight != null) {
            matrix.setRectToRect(this.annotRect, new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y), Matrix.ScaleToFit.FILL);
            return matrix;
        }
        Logger.error("InkAnnotationEdit", "error, getAnnotationTransformMatrix failed mScreenValidRectF = " + this.screenRect);
        return null;
    }

    private int getPageCount() {
        return DocumentManager.getInstance().getDocument().getPageCount();
    }

    private void initialize() {
        this.penDataList = new ArrayList<>();
        this.renderView = OverlayManager.getInstance().getOverlay().getRenderView();
        this.selectionState = new SelectionState(this);
        this.path = new Path();
        // Both paints share one colour value; the fill paint draws the handle dots and the thin
        // stroke paint draws the border.
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setAntiAlias(true);
        this.fillPaint.setColor(-14511623);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setDither(true);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setAntiAlias(true);
        this.strokePaint.setColor(-14511623);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(AnnotationDimens.strokeWidthSmall);
        this.screenRect = new RectF();
    }

    /**
     * Seeds the undo cache with the bound strokes, without history, only when the cache is still
     * empty.
     */
    private void pushInitialState() {
        if (getCache().isEmpty()) {
            pushStack(this.penDataList, false, false);
        }
    }

    /**
     * Registers a draw listener bound to this editor; removeRenderListener takes it off again.
     */
    private void addRenderListener() {
        this.renderListener = new AnnotationDrawListener(this);
        this.renderView.getRender().addDrawListener(this.renderListener);
    }

    @Override
    public PDFAnnotation.AnnotationType getType() {
        return PDFAnnotation.AnnotationType.Ink;
    }

    @Override
    public void release() {
        super.release();
        List<PenData> list = this.penDataList;
        if (list != null) {
            list.clear();
            this.penDataList = null;
        }
        SelectionState selectionState = this.selectionState;
        if (selectionState != null) {
            selectionState.release();
            this.selectionState = null;
        }
        this.renderView = null;
        this.path = null;
        this.fillPaint = null;
        this.strokePaint = null;
        this.screenRect = null;
        this.topLeftRect = null;
        this.topRightRect = null;
        this.bottomLeftRect = null;
        this.bottomRightRect = null;
        this.annotation = null;
    }

    @Override
    public AnnotationStyle createHitResult() {
        AnnotationStyle annotationStyle = new AnnotationStyle();
        annotationStyle.color = this.penDataList.get(0).thickness;
        annotationStyle.strokeWidth = this.penDataList.get(0).scale;
        return annotationStyle;
    }

    @Override
    public void detach() {
        super.detach();
        this.dirty = false;
        this.pendingSave = false;
        if (this.renderListener != null) {
            removeRenderListener();
            commitInkTrace();
        }
        refreshAnnotation(false);
        resetEditState();
    }

    @Override
    protected void onUpdate() {
        setAnnotation(this.annotation, this.pageCache);
        invalidateView();
    }

    public PageCache getPageCache() {
        return this.pageCache;
    }

    /**
     * Fits the annotation to the final box and clears the drag reference and the handle flag; the
     * event is not used.
     */
    private void resetTouch(MotionEvent motionEvent) {
        this.selectionState.fitAnnotation(this.screenRect);
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.hitHandle = false;
    }

    @Override
    public boolean onTouchEnd(MotionEvent motionEvent) {
        return onTouchEvent(motionEvent);
    }

    /**
     * Handles are tested before the box body, so a touch on a corner resizes rather than moves;
     * handle rects are null until draw has run once, and isInside treats null as a miss.
     */
    @Override
    public boolean hitTest(float x, float y) {
        if (isInside(this.topLeftRect, x, y) || isInside(this.topRightRect, x, y) || isInside(this.bottomLeftRect, x, y) || isInside(this.bottomRightRect, x, y)) {
            this.hitHandle = true;
            return true;
        } else if (isInside(this.screenRect, x, y)) {
            return true;
        } else {
            return super.hitTest(x, y);
        }
    }

    @Override
    public AnnotationCommand getFirst() {
        if (getCache().hasTempItems()) {
            getCache().redo();
            execute(getCache().peek());
            return AnnotationCommand.create(true, this.annotation);
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Path.Direction direction = Path.Direction.CW;
        drawHandles(canvas, direction);
        drawBorder(canvas, direction);
    }

    // Marks the gesture as a move once it leaves the touch slop.
    private boolean checkMoved(float x, float y) {
        // Read from ViewConfiguration on first use and cached; a stored value of zero or less
        // triggers a new read.
        if (this.touchSlop <= 0) {
            this.touchSlop = ViewConfiguration.get(this.renderView.getContext()).getScaledTouchSlop();
        }
        boolean outsideSlop = true;
        // Either axis past the slop counts: with a slop of 8 and a down at (100,100), a move to
        // (105,109) passes on y and sets moved.
        if (Math.abs(this.downPoint.x - x) > this.touchSlop || Math.abs(this.downPoint.y - y) > this.touchSlop) {
            this.moved = true;
        } else {
            outsideSlop = false;
        }
        if (outsideSlop) {
            return true;
        }
        return false;
    }

    private void onTouchDown(MotionEvent motionEvent) {
        this.downX = motionEvent.getX();
        this.downY = motionEvent.getY();
        updatePageCacheAt(this.downX, this.downY);
    }

    @Override
    public void bindAnnotation(PDFPage.HitResult hit, PageCache pageCache) {
        super.bindAnnotation(hit, pageCache);
        setPage(hit, pageCache);
        invalidateView();
        pushInitialState();
    }

    /**
     * hitHandle, set in hitTest, picks resize; otherwise the whole box moves.
     */
    private RectF calculateRect(float x, float y, RectF rectF) {
        return this.hitHandle ? resizeRect(x, y, rectF) : clampMove(x, y, rectF);
    }

    @Override
    public void delete() {
        pushInk(this.penDataList, true);
        updateAnnotation(true);
        resetEditState();
        super.delete();
    }

    /**
     * Square hit area centred on a corner: its half-side is the dot radius plus handleMargin, so a
     * radius of 6 and a margin of 8 give a 28 by 28 square.
     */
    private RectF createHandleRect(float centerX, float centerY) {
        float radius = AnnotationDimens.strokeWidthMedium;
        float margin = handleMargin;
        return new RectF((centerX - radius) - margin, (centerY - radius) - margin, centerX + radius + margin, centerY + radius + margin);
    }

    /**
     * Strips every ink trace from the bound annotation. With refresh, the helper is cleared and
     * the annotation updated first, then the dirty area (or the whole page) is redrawn. Nothing
     * happens when no annotation is bound.
     */
    private void applyAnnotation(boolean refresh) {
        PDFAnnotation pDFAnnotation = this.annotation;
        if (pDFAnnotation != null) {
            if (refresh) {
                int pageIndex = pDFAnnotation.getPageIndex();
                clearHelper();
                updateAnnotation(this.annotation);
                this.annotation.removeAllInk();
                refreshPage(pageIndex, helper.getDirtyRect());
                clearHelper();
                return;
            }
            pDFAnnotation.removeAllInk();
        }
    }

    /**
     * Reads one PenData per ink trace of the annotation, in trace order, tagged with its page
     * index.
     */
    private List<PenData> loadPenDataList(PDFAnnotation pDFAnnotation) {
        Preconditions.checkNotNull(pDFAnnotation);
        // Preconditions: the annotation must not be null and isValid() must hold. Returns null rather
        // than an empty list when there are no strokes.
        Preconditions.checkState(pDFAnnotation.isValid());
        int traceCount = pDFAnnotation.getInkTraceCount();
        List<PenData> strokes = new ArrayList<>(traceCount);
        for (int i = 0; i < traceCount; i++) {
            strokes.add(PenData.create(pDFAnnotation, i, pDFAnnotation.getPageIndex()));
        }
        if (strokes.isEmpty()) {
            Logger.error("InkAnnotationEdit", "getPenDataList error, mPenDataList is empty ");
            strokes = null;
        }
        return strokes;
    }

    @Override
    public boolean onDrag(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        return onTouchEvent(e2);
    }

    /**
     * The hit result is not used; the page cache is updated, the annotation is reloaded against it
     * and dirty is set.
     */
    private void setPage(PDFPage.HitResult hit, PageCache pageCache) {
        setPageCache(pageCache);
        setAnnotation(this.annotation, pageCache);
        this.dirty = true;
    }

    @Override
    public void onSelect(AnnotationStyle annotationStyle) {
        float oldWidth = this.annotation.getBorderWidth();
        updateAnnotationData(annotationStyle);
        if (!RectUtils.almostEqual(oldWidth, annotationStyle.strokeWidth)) {
            PDFAnnotation pDFAnnotation = this.annotation;
            loadAnnotRect(pDFAnnotation, pDFAnnotation.getPageIndex());
            invalidateView();
        }
        pushInk(this.penDataList, false);
    }

    /**
     * Copies the style into every stroke. Then, if the annotation is valid, it sets its colour and
     * width, regenerates its appearance and redraws the area collected between the two
     * updateAnnotation calls.
     */
    private void updateAnnotationData(AnnotationStyle annotationStyle) {
        for (PenData penData : this.penDataList) {
            penData.thickness = annotationStyle.color;
            penData.scale = annotationStyle.strokeWidth;
        }
        if (isAnnotationValid(this.annotation)) {
            clearHelper();
            updateAnnotation(this.annotation);
            this.annotation.setColor(annotationStyle.color);
            this.annotation.setBorderWidth(annotationStyle.strokeWidth);
            this.annotation.generateAppearance();
            updateAnnotation(this.annotation);
            refreshPage(this.annotation.getPageIndex(), helper.getDirtyRect());
            clearHelper();
            // Flags the annotation's owner through getPage().getDocument().setActive(true) after the
            // style change.
            this.annotation.getPage().getDocument().setActive(true);
        }
    }

    /**
     * Replaces penDataList with the annotation's strokes and builds a screen-space hit entry for
     * each; when none load, penDataList is left null and hitList is not set.
     */
    private void buildHitList(PDFAnnotation pDFAnnotation) {
        int pageIndex = pDFAnnotation.getPageIndex();
        this.penDataList.clear();
        this.penDataList = loadPenDataList(pDFAnnotation);
        List<PenData> list = this.penDataList;
        if (list == null || list.isEmpty()) {
            Logger.error("InkAnnotationEdit", "hitInk error, mPenDataList is empty ");
            return;
        }
        ArrayList hitEntries = new ArrayList(this.penDataList.size());
        for (PenData penData : this.penDataList) {
            hitEntries.add(new PenHitEntry(toScreenPoints(pageIndex, penData.points), penData));
        }
        this.hitList = hitEntries;
    }

    @Override
    public AnnotationCommand getSecond() {
        if (getCache().hasMainItems()) {
            getCache().undo();
            execute(getCache().peek());
            return AnnotationCommand.create(true, this.annotation);
        }
        return null;
    }

    /**
     * Converts a screen point to page coordinates through the render view; getAnnotationMatrix
     * checks the result for null.
     */
    private PointF toPagePoint(float x, float y) {
        return this.renderView.getReadMgrExpand().getPageOriginalPoint(x, y);
    }

    /**
     * Redraws the annotation's page area; the annotation is updated first only when asked and when
     * it has a non-zero handle on an open page.
     */
    private void refreshAnnotation(boolean shouldUpdate) {
        if (!isAnnotationValid(this.annotation)) {
            Logger.error("InkAnnotationEdit", "refreshAnnotation error mAnnotation is null");
            return;
        }
        int pageIndex = this.annotation.getPageIndex();
        clearHelper();
        if (shouldUpdate && this.annotation.getHandle() != 0 && this.annotation.getPage().isOpen()) {
            updateAnnotation(this.annotation);
        }
        refreshPage(pageIndex, helper.getDirtyRect());
        clearHelper();
    }

    /**
     * Records a deep copy of the strokes as an undo entry, but only while AnnotationController
     * reports a mode change and the list has strokes; pushHistory also registers this editor in
     * the controller's history.
     */
    private void pushStack(List<PenData> list, boolean needsRefresh, boolean pushHistory) {
        if (!AnnotationController.getInstance().isModeChanged()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            Logger.warn("InkAnnotationEdit", "pushStack Ignore , Illegal Argument");
            return;
        }
        InkOperation inkOperation = new InkOperation(copyPenData(list), needsRefresh);
        getCache().push(inkOperation);
        if (pushHistory) {
            AnnotationController.getInstance().pushHistory(this);
        }
    }

    @Override
    public RectF getBounds() {
        return this.screenRect;
    }

    /**
     * Binds the page under the touch point; a null lookup keeps the current page.
     */
    private void updatePageCacheAt(float x, float y) {
        PageCache cache = this.renderView.getReadMgrExpand().getPageAt(x, y);
        if (cache != null) {
            setPageCache(cache);
        }
    }

    /**
     * Clears the edit state, then replays: a snapshot flagged needsRefresh deletes the annotation,
     * and any other restores its strokes.
     */
    private void execute(InkOperation inkOperation) {
        resetEditState();
        if (!isValidOperation(inkOperation)) {
            Logger.error("InkAnnotationEdit", "execute Ignore, because of IllegalArgument");
        } else if (inkOperation.needsRefresh) {
            updateAnnotation(true);
        } else {
            applyOperation(inkOperation, this.annotation);
        }
    }

    /**
     * Pushes an undo snapshot that is always recorded in history.
     */
    private void pushInk(List<PenData> list, boolean needsRefresh) {
        pushStack(list, needsRefresh, true);
    }

    /**
     * Restores a snapshot's strokes. If the annotation is no longer valid, the strokes are written
     * to it anew and it is rebound and redrawn. Otherwise its ink is rewritten through
     * updateInkTrace, after setAnnotation reloads annotRect and screenRect, so the matrix is built
     * from the annotation's current bounds.
     */
    private void applyOperation(InkOperation inkOperation, PDFAnnotation pDFAnnotation) {
        if (!isAnnotationValid(pDFAnnotation)) {
            restoreInkTrace(inkOperation, pDFAnnotation);
            if (pDFAnnotation != null) {
                updatePageCache(pDFAnnotation.getPageIndex());
                setAnnotation(pDFAnnotation, this.pageCache);
                clearHelper();
                updateAnnotation(pDFAnnotation);
                refreshPage(pDFAnnotation.getPageIndex(), helper.getDirtyRect());
                clearHelper();
                return;
            }
            return;
        }
        clearHelper();
        updateAnnotation(pDFAnnotation);
        List<PenData> list = inkOperation.penData;
        if (!list.isEmpty()) {
            updatePageCache(pDFAnnotation.getPageIndex());
            setAnnotation(pDFAnnotation, this.pageCache);
            if (updateInkTrace(list, pDFAnnotation)) {
                setAnnotation(pDFAnnotation, this.pageCache);
                updateAnnotation(this.annotation);
                refreshPage(this.annotation.getPageIndex(), helper.getDirtyRect());
            }
        }
        clearHelper();
    }

    /**
     * Writes copies of the snapshot strokes straight into the annotation after update(), without
     * the screen-box matrix that updateInkTrace uses.
     */
    private PDFAnnotation restoreInkTrace(InkOperation inkOperation, PDFAnnotation pDFAnnotation) {
        // Passes only when the operation holds strokes and the annotation is not currently
        // attached.
        Preconditions.checkCondition(!inkOperation.penData.isEmpty());
        Preconditions.checkCondition(!pDFAnnotation.isValid());
        List<PenData> copyPenData = copyPenData(inkOperation.penData);
        pDFAnnotation.update();
        AnnotationUtil.updateInkTrace(copyPenData, pDFAnnotation);
        return pDFAnnotation;
    }

    // Draws the four edges, leaving gaps where the corner handles sit.
    private void drawBorder(Canvas canvas, Path.Direction direction) {
        this.path.reset();
        // Each edge stops this far short of both corners: half the border width plus the dot
        // radius. With widths 2 and 6, a 100-wide box draws its top edge from 7 to 93, measured
        // from its left.
        float inset = (AnnotationDimens.strokeWidthSmall / 2.0f) + AnnotationDimens.strokeWidthMedium;
        Path topStartPath = this.path;
        RectF topStartRect = this.screenRect;
        topStartPath.moveTo(topStartRect.left + inset, topStartRect.top);
        Path topEndPath = this.path;
        RectF topEndRect = this.screenRect;
        topEndPath.lineTo(topEndRect.right - inset, topEndRect.top);
        Path bottomStartPath = this.path;
        RectF bottomStartRect = this.screenRect;
        bottomStartPath.moveTo(bottomStartRect.left + inset, bottomStartRect.bottom);
        Path bottomEndPath = this.path;
        RectF bottomEndRect = this.screenRect;
        bottomEndPath.lineTo(bottomEndRect.right - inset, bottomEndRect.bottom);
        Path leftStartPath = this.path;
        RectF leftStartRect = this.screenRect;
        leftStartPath.moveTo(leftStartRect.left, leftStartRect.top + inset);
        Path leftEndPath = this.path;
        RectF leftEndRect = this.screenRect;
        leftEndPath.lineTo(leftEndRect.left, leftEndRect.bottom - inset);
        Path rightStartPath = this.path;
        RectF rightStartRect = this.screenRect;
        rightStartPath.moveTo(rightStartRect.right, rightStartRect.top + inset);
        Path rightEndPath = this.path;
        RectF rightEndRect = this.screenRect;
        rightEndPath.lineTo(rightEndRect.right, rightEndRect.bottom - inset);
        canvas.drawPath(this.path, this.strokePaint);
    }

    /**
     * Looks up the page by index and binds it only if it differs from the current one.
     */
    private void updatePageCache(int i) {
        setPageCache(this.renderView.getReadMgrExpand().getPageById(i));
    }

    /**
     * Each element of the result is a new PenData filled by copyFrom, so the returned list holds
     * none of the input's PenData objects.
     */
    private List<PenData> copyPenData(List<PenData> list) {
        Preconditions.checkNotNull(list);
        List<PenData> copies = new ArrayList<>(list.size());
        copies.clear();
        for (PenData penData : list) {
            PenData copy = new PenData();
            copy.copyFrom(penData);
            copies.add(copy);
        }
        return copies;
    }

    // Moves the box by the drag delta, dropping any axis that would leave the page.
    private RectF clampMove(float x, float y, RectF screenValidRectF) {
        // Each axis is checked on its own: with page bounds at left 0 and a box at left 10, a dx
        // of -20 would give -10, so dx becomes 0 while dy still applies.
        float dx = x - this.downX;
        float dy = y - this.downY;
        RectF c = this.pageCache.getBounds();
        if (screenValidRectF.left + dx < c.left) {
            dx = 0.0f;
        }
        if (screenValidRectF.right + dx > c.right) {
            dx = 0.0f;
        }
        if (screenValidRectF.top + dy < c.top) {
            dy = 0.0f;
        }
        if (screenValidRectF.bottom + dy > c.bottom) {
            dy = 0.0f;
        }
        screenValidRectF.offset(dx, dy);
        // After the offset, a box that isOutOfPage judges off the page rejects the whole step.
        if (isOutOfPage(screenValidRectF)) {
            return null;
        }
        return screenValidRectF;
    }

    private boolean isInside(RectF rectF, float x, float y) {
        return rectF != null && rectF.contains(x, y);
    }

    /**
     * Adds a dot of radius strokeWidthMedium at each corner and stores each corner's hit square
     * for hitTest.
     */
    private void drawHandles(Canvas canvas, Path.Direction direction) {
        this.path.reset();
        float topLeftX = this.screenRect.left;
        float topLeftY = this.screenRect.top;
        this.topLeftRect = createHandleRect(topLeftX, topLeftY);
        this.path.addCircle(topLeftX, topLeftY, AnnotationDimens.strokeWidthMedium, direction);
        float topRightX = this.screenRect.right;
        float topRightY = this.screenRect.top;
        this.topRightRect = createHandleRect(topRightX, topRightY);
        this.path.addCircle(topRightX, topRightY, AnnotationDimens.strokeWidthMedium, direction);
        float bottomLeftX = this.screenRect.left;
        float bottomLeftY = this.screenRect.bottom;
        this.bottomLeftRect = createHandleRect(bottomLeftX, bottomLeftY);
        this.path.addCircle(bottomLeftX, bottomLeftY, AnnotationDimens.strokeWidthMedium, direction);
        float bottomRightX = this.screenRect.right;
        float bottomRightY = this.screenRect.bottom;
        this.bottomRightRect = createHandleRect(bottomRightX, bottomRightY);
        this.path.addCircle(bottomRightX, bottomRightY, AnnotationDimens.strokeWidthMedium, direction);
        canvas.drawPath(this.path, this.fillPaint);
    }

    /**
     * True when a page is bound for the first time or the page index differs; null input is never
     * a change, so setPageCache cannot clear the page.
     */
    private boolean isPageChanged(PageCache pageCache) {
        if (this.pageCache == null && pageCache != null) {
            return true;
        }
        return (pageCache == null || this.pageCache == null || pageCache.pageIndex == this.pageCache.pageIndex) ? false : true;
    }

    // In continuous layouts only the first page's top and the last page's bottom bound the box.
    private boolean isOutOfPage(RectF rectF) {
        PageCache pageCache = this.pageCache;
        if (pageCache == null || rectF == null) {
            return false;
        }
        RectF c = pageCache.getBounds();
        if (DeviceCapabilities.getInstance().isReflowMode()) {
            return !c.contains(rectF);
        }
        float left = rectF.left;
        float top = rectF.top;
        float right = rectF.right;
        float bottom = rectF.bottom;
        int pageIndex = this.pageCache.pageIndex;
        int pageCount = getPageCount();
        if (pageCount == 1) {
            return !c.contains(left, top, right, bottom);
        }
        // On multi-page layouts outside reflow mode, only page 1's top and the last page's bottom
        // count. On page 1, a box whose top is at or above the page top is out; on the last page,
        // one whose bottom is at or below the page bottom. Middle pages never report out.
        return pageIndex == 1 ? c.top >= top : pageIndex == pageCount && c.bottom <= bottom;
    }

    /**
     * Deletes the bound annotation; with refresh it is updated first, so its page area can be
     * redrawn afterwards. Nothing happens when none is bound.
     */
    private void updateAnnotation(boolean refresh) {
        PDFAnnotation pDFAnnotation = this.annotation;
        if (pDFAnnotation != null) {
            if (refresh) {
                int pageIndex = pDFAnnotation.getPageIndex();
                clearHelper();
                updateAnnotation(this.annotation);
                this.annotation.delete();
                refreshPage(pageIndex, helper.getDirtyRect());
                clearHelper();
                return;
            }
            pDFAnnotation.delete();
        }
    }

    // Moves the dragged corner, clamps to the page and rejects boxes below the minimum size.
    private RectF resizeRect(float x, float y, RectF screenValidRectF) {
        float dx = x - this.downX;
        float dy = y - this.downY;
        float left = screenValidRectF.left;
        float top = screenValidRectF.top;
        float right = screenValidRectF.right;
        float bottom = screenValidRectF.bottom;
        // The corner is chosen by which handle square holds the reference point, not the current
        // touch; the first match wins.
        if (isInside(this.topLeftRect, this.downX, this.downY)) {
            left += dx;
            top += dy;
        } else if (isInside(this.topRightRect, this.downX, this.downY)) {
            top += dy;
            right += dx;
        } else if (isInside(this.bottomLeftRect, this.downX, this.downY)) {
            bottom += dy;
            left += dx;
        } else if (isInside(this.bottomRightRect, this.downX, this.downY)) {
            bottom += dy;
            right += dx;
        }
        // Edges past the page are clamped rather than rejected, unlike a move.
        RectF c = this.pageCache.getBounds();
        if (left < c.left) {
            left = c.left;
        }
        if (top < c.top) {
            top = c.top;
        }
        if (right > c.right) {
            right = c.right;
        }
        if (bottom > c.bottom) {
            bottom = c.bottom;
        }
        screenValidRectF.set(left, top, right, bottom);
        // With minSize 100, dragging a corner until the box is 90 wide returns null, and
        // onTouchMove keeps the old box.
        if (screenValidRectF.width() < minSize || screenValidRectF.height() < minSize) {
            return null;
        }
        return screenValidRectF;
    }

    /**
     * Replaces the box object itself, ignoring null or equal rects, and invalidates only on a real
     * change; returns whether it changed.
     */
    public boolean setScreenRect(RectF newScreenRect) {
        if (newScreenRect == null || newScreenRect.equals(this.screenRect)) {
            return false;
        }
        this.screenRect = newScreenRect;
        invalidateView();
        return true;
    }

    /**
     * Maps copies of the strokes from the annotation's original rect onto the page rect of the
     * current box and sets each copy's pointCount to the bound page index, then writes them as the
     * new trace. Returns false for no strokes or no matrix.
     */
    private boolean updateInkTrace(List<PenData> list, PDFAnnotation pDFAnnotation) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        Matrix matrix = getAnnotationMatrix();
        if (matrix == null) {
            Logger.error("InkAnnotationEdit", "updateInkTrace error,  annotMatrix is null ");
            return false;
        }
        List<PenData> copyPenData = copyPenData(list);
        for (PenData penData : copyPenData) {
            for (PointF pointF : penData.points) {
                GeometryUtils.mapPointInPlace(matrix, pointF);
            }
            if (this.pageCache != null && this.pageCache.pageIndex != penData.pointCount) {
                penData.pointCount = this.pageCache.pageIndex;
            }
        }
        // removeAllInk() is called on annotation before the trace is written, even when pDFAnnotation
        // is a different object.
        this.annotation.removeAllInk();
        return AnnotationUtil.updateInkTrace(copyPenData, pDFAnnotation);
    }

    /**
     * Binds the annotation and always drops the old hit list; a new one is built only when both
     * arguments are present and the annotation's rect loads and maps to the screen.
     */
    private void setAnnotation(PDFAnnotation pDFAnnotation, PageCache pageCache) {
        this.annotation = pDFAnnotation;
        List<PenHitEntry> list = this.hitList;
        if (list != null) {
            list.clear();
            this.hitList = null;
        }
        if (pDFAnnotation == null || pageCache == null) {
            Logger.error("InkAnnotationEdit", "updatePDFAnnotationData: annotation or pageCache is null");
        } else if (loadAnnotRect(pDFAnnotation, pageCache.pageIndex)) {
            buildHitList(pDFAnnotation);
        }
    }

    /**
     * Loads the page-space rect into a fresh annotRect and maps it into screenRect. An empty rect
     * returns false and leaves screenRect untouched; a failed mapping empties it. The page number
     * must be 1 or more.
     */
    private boolean loadAnnotRect(PDFAnnotation pDFAnnotation, int i) {
        Preconditions.requireNotNull("annotation is null", pDFAnnotation);
        Preconditions.checkState(pDFAnnotation.isValid());
        Preconditions.checkArgument("pageNum < 1", i > 0);
        this.annotRect = new RectF();
        pDFAnnotation.getRect(this.annotRect);
        if (this.annotRect.isEmpty()) {
            return false;
        }
        RectF b = this.renderView.getReadMgrExpand().mapPageToScreen(i, this.annotRect);
        if (b == null) {
            Logger.error("InkAnnotationEdit", "error , reason : screen rect is null");
            this.screenRect.setEmpty();
            return false;
        }
        this.screenRect.set(b);
        return true;
    }

    /**
     * Maps a stroke's page points to screen points on page i through the render view.
     */
    private List<PointF> toScreenPoints(int i, List<PointF> list) {
        return AnnotationUtil.mapPointsToScreen(i, list, this.renderView);
    }

    /**
     * Page numbers start at 1; a null dirty rect redraws the whole page, and a non-positive index
     * only logs.
     */
    private void refreshPage(int i, RectF rectF) {
        if (i > 0) {
            if (rectF != null) {
                AnnotationUtil.redrawRect(i, rectF);
                return;
            } else {
                AnnotationUtil.redrawPages(new int[]{i});
                return;
            }
        }
        Logger.error("InkAnnotationEdit", "refreshAnnotation error mPageCache is null");
    }

    /**
     * Accepts the new cache only when isPageChanged reports a real change.
     */
    public void setPageCache(PageCache pageCache) {
        if (isPageChanged(pageCache)) {
            this.pageCache = pageCache;
        }
    }

    /**
     * Only null is rejected; an operation with an empty stroke list passes.
     */
    private boolean isValidOperation(InkOperation inkOperation) {
        return inkOperation != null;
    }
}
