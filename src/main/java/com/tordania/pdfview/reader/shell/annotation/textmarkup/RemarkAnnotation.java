/*
 * Edits a text annotation through a selection rect in view space, bounds, which is scaled by
 * 1/scale and padded by margin. bindAnnotation maps the page rect to view space, seeds the history
 * with the starting state and redraws. onDrag moves bounds and clamps it to the page; onTouchEnd
 * maps it back to page space, writes it to the annotation, redraws the dirty area and pushes a
 * record. delete pushes a record flagged selected and then removes the annotation. getSecond and
 * getFirst step the stack back or forward and replay the top record through applyRecord.
 */
package com.tordania.pdfview.reader.shell.annotation.textmarkup;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageLayout;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit.AnnotationRecord;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.pdffiles.ads.reader.display.PageCache;

import java.util.Date;

public class RemarkAnnotation extends AnnotationEditor<AnnotationStyle, AnnotationRecord, TextAnnotation> {

    private static final String TAG = "";
    /**
     * Padding in pixels around the annotation in view space, read from resources. It is removed
     * before any rect is scaled, clamped or written back.
     */
    private int margin;
    /**
     * Set by onDrag and consumed by onTouchEnd, so a touch that ends without dragging writes
     * nothing.
     */
    private boolean dragging;
    /**
     * Reused by onDrag so move events do not allocate a new matrix each time.
     */
    private Matrix matrix;
    /**
     * View-space selection rect with margin included. It is null until the first bind, and emptied
     * by detach and by replaying a deletion record.
     */
    private RectF bounds;
    /**
     * Each scaling step pivots on the rect's top-left corner. Views divide by this value; the page
     * side multiplies by it.
     */
    private float scale = 1.0f;

    private Paint borderPaint;

    public RemarkAnnotation() {
        // The super constructor has already run, so the render view whose resources initPaint
        // reads is available.
        initPaint();
    }

    private void updateBounds() {
        // An invalid annotation leaves the previous bounds untouched. An empty mapped rect leaves
        // bounds empty, with no margin added.
        if (!isAnnotationValid(annotation)) {
            return;
        }
        bounds = new RectF();
        annotation.getRect(bounds);
        bounds = toViewRect(bounds);
        if (bounds.isEmpty()) {
            return;
        }
        Matrix m = new Matrix();
        // Example: view rect (100,200,160,240) with scale 1 and margin 8 ends as (92,192,168,248)
        // after the outset below.
        m.setScale(1 / scale, 1 / scale, bounds.left, bounds.top);
        m.mapRect(bounds);
        bounds.inset(-margin, -margin);
    }

    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke colour, the stroke width and the selection margin all come from resources.
        Resources res = getRenderView().getContext().getResources();
        borderPaint.setColor(res.getColor(R.color.pdf_annotation_writer_border_color));
        borderPaint.setStrokeWidth(res.getDimension(R.dimen.pdf_annotation_remark_choose_stroke));
        margin = res.getDimensionPixelOffset(R.dimen.pdf_annotation_remark_choose_margin);
    }

    @Override
    public boolean onTouchEnd(MotionEvent event) {
        // Always consumes the event. Visibility is restored even when no drag took place.
        setVisible(true);
        if (dragging) {
            dragging = false;
            // Strip the selection margin and undo the view scale before writing back to the page.
            bounds.inset(margin, margin);
            Matrix scaleMatrix = new Matrix();
            // Multiplying by scale undoes the 1/scale that updateBounds applied, pivoting on the
            // same corner.
            scaleMatrix.setScale(scale, scale, bounds.left, bounds.top);
            scaleMatrix.mapRect(bounds);
            // Resets the tracker, then includes the annotation before and after setRect, so the
            // redraw covers both the old and the new positions.
            clearHelper();
            updateAnnotation(annotation);
            // Converts the unpadded view rect into the page's coordinate space before storing it.
            RectF resourceRect = mapRectForPage(annotation.getPageIndex(), bounds);
            annotation.setRect(resourceRect);
            updateAnnotation(annotation);
            AnnotationUtil.redrawRect(annotation.getPageIndex(), helper.getDirtyRect());
            DocumentManager.getInstance().getDocument().setActive(true);
            clearHelper();
            // Rebuilds the padded view rect, so bounds matches what updateBounds would produce for
            // the new position.
            scaleMatrix.setScale(1 / scale, 1 / scale, bounds.left, bounds.top);
            scaleMatrix.mapRect(bounds);
            bounds.inset(-margin, -margin);
            // Records the moved rect. saveRecord pushes nothing unless the controller reports
            // isModeChanged.
            saveRecord(annotation, false);
            Log.d(TAG, "" + bounds.toString() + " offset: " + (bounds.bottom - bounds.top));
        }
        return true;
    }


    @Override
    public void onSelect(AnnotationStyle param) {
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public PDFAnnotation.AnnotationType getType() {
        return PDFAnnotation.AnnotationType.Text;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void detach() {
        // Emptying bounds makes draw and hitTest see an empty rect after detaching.
        super.detach();
        if (bounds != null) {
            bounds.setEmpty();
        }
    }

    @Override
    protected void onUpdate() {
        updateBounds();
        invalidateView();
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getSecond() {
        // Undo: after the stack steps back, peek yields the state to restore, and applyRecord
        // replays it. Returns null when there is nothing to undo.
        if (this.getCache().hasMainItems()) {
            this.getCache().undo();
            applyRecord(this.getCache().peek());
            AnnotationCommand<PDFAnnotation> entry = AnnotationCommand.create(true, this.annotation);
            invalidateView();
            return entry;
        } else {
            return null;
        }
    }

    @Override
    public void bindAnnotation(PDFPage.HitResult hitResult, PageCache pageInfo) {
        // The base class has set the annotation, registered a gesture handler and marked editing
        // as active before the rect is read.
        super.bindAnnotation(hitResult, pageInfo);
        bounds = new RectF();
        annotation.getRect(bounds);
        bounds = toViewRect(bounds);
        // An empty mapped rect returns here, which skips scaling, redraw and history seeding.
        if (bounds.isEmpty()) {
            return;
        }
        scale = computeScale(pageInfo);
        updateBounds();
        OverlayManager.getInstance().getOverlay().getAnnotationView().invalidate();
        // The starting state is pushed only into an empty stack, so binding again keeps earlier
        // records.
        if (getCache().isEmpty()) {
            AnnotationRecord cmd = toRecord(annotation);
            getCache().push(cmd);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only the border of bounds, using the stroke paint set up in initPaint.
        canvas.drawRect(bounds, borderPaint);
    }

    @Override
    public boolean onDrag(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // The frame is hidden while it moves and shown again in onTouchEnd.
        setVisible(false);
        dragging = true;
        // Drag deltas are subtracted: dx=5, dy=-3 moves the rect 5 pixels left and 3 pixels down.
        bounds.offset(-dx, -dy);
        bounds.inset(margin, margin);
        if (matrix == null) {
            matrix = new Matrix();
        }
        // Clamp in page scale, then restore the on-screen frame.
        matrix.setScale(scale, scale, bounds.left, bounds.top);
        matrix.mapRect(bounds);
        // Clamping works on the unpadded rect at page scale, so the margin itself is never
        // clamped.
        AnnotationUtil.clampRectToPageBounds(bounds, annotation.getPageIndex());
        matrix.setScale(1 / scale, 1 / scale, bounds.left, bounds.top);
        matrix.mapRect(bounds);
        bounds.inset(-margin, -margin);
        return true;
    }

    @Override
    public boolean hitTest(float x, float y) {
        // The hit area extends 10 density-independent pixels beyond each side; at density 2, a
        // point 15 pixels outside still hits.
        float slop = DensityUtils.getDensity() * 10;
        RectF hitArea = new RectF(bounds);
        hitArea.inset(-slop, -slop);
        return hitArea.contains(x, y);
    }

    @Override
    public void delete() {
        // The record is taken before deletion, so it still holds the annotation's rect and content
        // for undo.
        saveRecord(annotation, true);
        // The page index is read before delete, for use in the redraw that follows.
        int page = annotation.getPageIndex();
        annotation.delete();
        restoreAt(annotation, page);
        super.delete();
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getFirst() {
        // Redo: the stack steps forward and the new top record is replayed. Returns null when
        // there is nothing to redo.
        if (getCache().hasTempItems()) {
            getCache().redo();
            applyRecord(getCache().peek());
            AnnotationCommand<PDFAnnotation> entry = AnnotationCommand.create(true, this.annotation);
            invalidateView();
            return entry;
        } else {
            return null;
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return true;
    }

    @Override
    public AnnotationStyle createHitResult() {
        return null;
    }

    /**
     * A record flagged selected stands for a deletion and removes the annotation again. Otherwise
     * an invalid (deleted) annotation is updated and refilled from the record, and a valid one
     * only gets the recorded rect. The dirty rect from before and after is redrawn on the record's
     * page.
     */
    private void applyRecord(AnnotationRecord cmd) {
        clearHelper();
        updateAnnotation(annotation);
        if (cmd.selected) {
            annotation.delete();
            bounds.setEmpty();
        } else {
            if (!isAnnotationValid(annotation)) {
                annotation.update();
                AnnotationUtil.fillAnnotationFromInfo(cmd, annotation);
            } else {
                annotation.setRect(cmd.bounds);
            }
        }
        updateAnnotation(annotation);
        AnnotationUtil.redrawRect(cmd.page, helper.getDirtyRect());
        clearHelper();
        DocumentManager.getInstance().getDocument().setActive(true);
        onUpdate();
    }

    /**
     * Redraws the area the annotation covered on the given page; delete uses this after removal.
     */
    private void restoreAt(PDFAnnotation at, int page) {
        clearHelper();
        updateAnnotation(at);
        AnnotationUtil.redrawRect(page, helper.getDirtyRect());
        clearHelper();
        DocumentManager.getInstance().getDocument().setActive(true);
    }

    /**
     * Paged mode intersects the rect with the page. Reflow mode maps it only when the annotation
     * is on the current page. Any other case returns null.
     */
    private RectF mapRect(RectF bounds, PDFAnnotation annot) {
        int pageIndex = annot.getPageIndex();
        PDFRenderView_Logic render = OverlayManager.getInstance().getOverlay().getRenderView();
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            PageNavigator page = (PageNavigator) render.getBaseLogic();
            return page.getIntersectedPageRect(pageIndex, bounds);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            PageCoordinateMapper page = (PageLogic) render.getBaseLogic();
            if (pageIndex == page.getCurrentPage().pageIndex) {
                return page.mapToPage(page.getCurrentPage(), bounds);
            }
        }
        return null;
    }

    private RectF toViewRect(RectF docRect) {
        // Wraps the mapped rect in a new RectF, so later changes to bounds do not touch the
        // layout's rect.
        return new RectF(mapRect(docRect, annotation));
    }


    /**
     * Chooses the conversion by the runtime type of the page logic, not by the mode flags. Returns
     * null when the page has no layout entry.
     */
    private RectF mapRectForPage(int pageIndex, RectF bounds) {
        BasePageView logic = AnnotationController.getInstance().getRenderView().getBaseLogic();
        if (logic instanceof PageNavigator) {
            PageLayout page = (PageNavigator) logic;
            PageItem pageInfo = page.getPageItem(pageIndex);
            return pageInfo != null ? page.toPageRect(pageInfo, bounds) : null;
        } else if (logic instanceof PageLogic) {
            PageCoordinateMapper page = (PageLogic) logic;
            PageLayoutInfo layoutInfo = page.findPage(pageIndex);
            return layoutInfo != null ? page.mapRectToScreen(layoutInfo, bounds) : null;
        }
        return null;
    }

    private void saveRecord(PDFAnnotation annot, boolean selected) {
        if (!AnnotationController.getInstance().isModeChanged()) {
            return;
        }
        // A true selected flag marks a deletion record, which applyRecord replays as a removal.
        AnnotationRecord cmd = toRecord((TextAnnotation) annot);
        if (selected) {
            cmd.selected = selected;
        }
        getCache().push(cmd);
        // Registers this editor with the controller's history, which later calls getSecond and
        // getFirst.
        AnnotationController.getInstance().pushHistory(this);
    }

    private AnnotationRecord toRecord(TextAnnotation annotation) {
        RectF bounds = new RectF();
        AnnotationRecord cmd = new AnnotationRecord();
        annotation.getRect(bounds);
        cmd.page = annotation.getPageIndex();
        cmd.type = annotation.getColor();
        cmd.text = annotation.getContent();
        cmd.color = (int) annotation.getSelectFontSize();
        // The creation date is preferred, then the modification date; if both are null, the
        // timestamp is 0.
        Date date = annotation.getCreationDate();
        if (date == null) {
            date = annotation.getModificationDate();
        }
        cmd.timestamp = date == null ? 0 : date.getTime();

        cmd.page = annotation.getPageIndex();
        // The rect is a new RectF filled from the annotation, so later moves leave the record's
        // rect as it was.
        cmd.bounds = bounds;
        return cmd;
    }

    /**
     * Ignores pageInfo and returns 1, which makes every scale matrix in this class an identity.
     */
    private float computeScale(PageCache pageInfo) {
        return 1;
    }
}
