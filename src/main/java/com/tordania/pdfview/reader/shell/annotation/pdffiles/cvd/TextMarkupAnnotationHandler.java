/*
 * Turns a text selection into a text markup annotation whose type each subclass supplies. Touches
 * go through handleTouchEvent to a selection controller, which startEditing creates and dispose
 * releases. onLongPress watches for scrolling or a second finger. When either appears, it ends the
 * selection with a synthetic UP and hands the gesture to the render view. commit builds the
 * annotation from the selection's rects and the current color, then records a TextMarkupEditParams
 * entry in the pool and the controller history. getSecond undoes an entry by deleting its
 * annotation, and getFirst redoes it by restoring the saved quad points and color.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd;

import android.graphics.Point;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.select.AnnotationSelectController;
import com.tordania.pdfview.reader.reader.controller.select.SelectController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;
import com.tordania.pdfview.share.analytics.EventLogger;

import editors.ads.reader.log.Preconditions;

/**
 * 注释扩展类
 */
public abstract class TextMarkupAnnotationHandler extends AnnotationHandler<TextMarkupEditParams> {

    /**
     * Annotation last created, redone or undone; getFirst and getSecond return it inside their
     * commands.
     */
    private PDFAnnotation currentAnnotation = null;

    /**
     * Set from the tool entity in startEditing, replaced by ink setting events of type 4, and
     * applied by commit.
     */
    private int color = 0;

    /**
     * Null before startEditing and after dispose; dispatchToSelection does nothing while it is
     * null.
     */
    private SelectController selectionController = null;

    /**
     * Latched true by checkTouchSlop; cleared on DOWN, UP and CANCEL, so after the first
     * qualifying MOVE every later MOVE is forwarded.
     */
    private boolean selectionStarted = false;

    /**
     * Clamped position of the last DOWN, truncated to int, which checkTouchSlop compares MOVEs
     * against.
     */
    private Point downPoint = new Point();

    /**
     * Set when a DOWN lands on an annotation of this handler's type; until UP or CANCEL clears it,
     * no events reach the selection controller.
     */
    private boolean touchOnAnnotation = false;

    /**
     * Set by onLongPress on a running scroll or a multi-finger move; while set, handleTouchEvent
     * swallows MOVEs and does not forward UP or CANCEL.
     */
    private boolean scrolling = false;

    /**
     * Makes the UP/DOWN handoff in onLongPress happen at most once per gesture; UP and CANCEL
     * re-arm it, and DOWN re-arms it unless a scroll is already running.
     */
    private boolean needsRedispatch = false;

    public TextMarkupAnnotationHandler(int preIndex) {
        super(preIndex);
    }

    private void dispatchToSelection(MotionEvent ev) {
        if (selectionController != null) {
            if (!touchOnAnnotation) {
                selectionController.onTouchDispatch(ev);
            }
        }
    }

    /**
     * Picks the label by annotation type; for any type other than the three checked, the label
     * passed is null.
     */
    private void reportInsertEvent() {
        EventLogger.logEvent("reading", "annotator",
                isHighlight() ? getContext2().getString(R.string.als_annotation_inserthighlight) : isStrikeOut() ? getContext2().getString(R.string.als_annotation_insertstrikethrough) : isUnderline() ? getContext2().getString(R.string.als_annotation_insertunderline) : null);
    }

    /**
     * Annotation type this tool creates, and the only type that hitsAnnotation matches.
     */
    protected abstract PDFAnnotation.AnnotationType isMultiPointType();

    private boolean isHighlight() {
        return isMultiPointType() == PDFAnnotation.AnnotationType.Highlight;
    }

    private boolean isStrikeOut() {
        return isMultiPointType() == PDFAnnotation.AnnotationType.StrikeOut;
    }

    private boolean isUnderline() {
        return isMultiPointType() == PDFAnnotation.AnnotationType.Underline;
    }

    /**
     * MOVE, scroll and UP callbacks all route into handleTouchEvent.
     */
    @Override
    public boolean onTouchMove(MotionEvent ev) {
        return handleTouchEvent(ev);
    }


    /**
     * Switches on getAction(), not the masked action, so pointer down/up actions carrying a
     * pointer index fall to default. The return value says whether the gesture is being treated as
     * a scroll. Needs startEditing to have run, since selectionController is dereferenced
     * directly.
     */
    @Override
    public boolean onLongPress(MotionEvent ev) {
        // While text is being selected, nothing here changes the scroll state.
        if (selectionController.isSelecting()) {
            return false;
        }

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                scrolling = false;
                needsRedispatch = true;
                if (getRenderView().getScrollMgr().isScrolling()) {
                    scrolling = true;
                    needsRedispatch = false;
                }
                break;

            case MotionEvent.ACTION_UP: {
                // Reports whether the finished gesture was a scroll, then resets it for the next
                // gesture.
                boolean ret = scrolling;
                scrolling = false;
                needsRedispatch = true;
                return ret;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean ret = scrolling;
                scrolling = false;
                needsRedispatch = true;
                return ret;
            }
            case MotionEvent.ACTION_MOVE:
                // Example: a second finger gives a pointer count of 2, so the gesture becomes a
                // scroll. On the first such MOVE, the selection gets an UP that ends it, and the
                // render view gets a DOWN so its own gesture starts at this point.
                if (scrolling || ev.getPointerCount() > 1) {
                    scrolling = true;
                    // 多指或滚动时结束文字选择，并把手势转交给渲染视图
                    if (needsRedispatch) {
                        needsRedispatch = false;
                        // obtain copies the event so the caller's event keeps its action; each
                        // copy is recycled after dispatch.
                        MotionEvent upEv = MotionEvent.obtain(ev);
                        upEv.setAction(MotionEvent.ACTION_UP);
                        dispatchToSelection(upEv);
                        upEv.recycle();

                        upEv = MotionEvent.obtain(ev);
                        upEv.setAction(MotionEvent.ACTION_DOWN);
                        getRenderView().dispatchTouchEvent(upEv);
                        upEv.recycle();
                    }
                }
                // With a single pointer this returns false even while scrolling.
                if (ev.getPointerCount() == 1) {
                    return false;
                }
                break;
            default:
                break;

        }
        return scrolling;
    }

    /**
     * Negative coordinates are clamped to 0 before use. The result is true for every action, so
     * the handler always consumes the event.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        x = Math.max(0, x);
        y = Math.max(0, y);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set((int) x, (int) y);
                selectionStarted = false;
                if (hitsAnnotation(x, y)) {
                    touchOnAnnotation = true;
                }
                dispatchToSelection(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A scrolling gesture's selection was already ended by the synthetic UP in
                // onLongPress, so the real UP is not forwarded.
                if (!scrolling) {
                    dispatchToSelection(ev);
                }
                touchOnAnnotation = false;
                selectionStarted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (scrolling) {
                    return true;
                }
                // MOVEs reach the selection only once checkTouchSlop has latched for this gesture.
                if (checkTouchSlop(x, y)) {
                    dispatchToSelection(ev);
                }
                break;
            // Other masked actions, such as a second pointer going down, are consumed without
            // forwarding.
            default:
                return true;
        }
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Nulling after release makes later touches skip the selection.
        if (selectionController != null) {
            selectionController.release();
            selectionController = null;
        }
    }

    /**
     * The event is logged even when the selection is empty and no annotation was created.
     */
    public void commit() {
        createFromSelection(isMultiPointType(), color);
        reportInsertEvent();
    }

    private void readStyle(InkSettingEvent event) {
        int flags = event.type;
        if (flags == 4) {
            color = event.color;
        }
    }

    /**
     * Redo: takes the next entry from the pool's redo side and reinserts its annotation; returns
     * null when there is nothing to redo.
     */
    @Override
    public AnnotationCommand<PDFAnnotation> getFirst() {
        TextMarkupEditParams argument = null;
        if (obtainPool().hasTempItems()) {
            argument = obtainPool().redo();
            Preconditions.setEnabled(argument.annotation.isValid());
            currentAnnotation = reinsertAnnotation(argument);
            return AnnotationCommand.<PDFAnnotation>create(true, currentAnnotation);
        }
        return null;
    }

    /**
     * Undo: takes the latest entry from the pool's main side; returns null when the pool is empty.
     */
    @Override
    public AnnotationCommand<PDFAnnotation> getSecond() {
        AnnotationCommand<PDFAnnotation> annotationCommand = null;
        if (obtainPool().hasMainItems()) {
            TextMarkupEditParams argument = obtainPool().undo();
            int pageIndex = argument.annotation.getPageIndex();
            // Only when isValid() is true is the annotation bound, delete() called and the tracked
            // rect redrawn; either way it becomes currentAnnotation.
            if (argument.annotation.isValid()) {
                commitEdit();
                bindAnnotation(argument.annotation);
                argument.annotation.delete();
                AnnotationUtil.redrawRect(pageIndex, editor.getDirtyRect());
                commitEdit();
            }
            currentAnnotation = argument.annotation;
            annotationCommand = AnnotationCommand.create(
                    true, currentAnnotation);
        }

        return annotationCommand;
    }

    @Override
    public void onAction(InkSettingEvent event) {
        readStyle(event);
    }

    /**
     * A new selection controller is made on each call, bound to the current render view.
     */
    @Override
    public void startEditing(AnnotationToolAdapter entity) {
        super.startEditing(entity);
        color = entity.color;

        selectionController = new AnnotationSelectController(
                2, getRenderView());
    }

    @Override
    public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {
        return handleTouchEvent(ev2);
    }

    /**
     * Does nothing when the selection has no rects. Otherwise it creates the annotation on the
     * selection's page, using the selection rects as quad points.
     */
    private void createFromSelection(PDFAnnotation.AnnotationType type, int color) {
        PDFRenderView_Logic renderView = host.getRenderView();
        if (renderView.getSelection().getRects().isEmpty()) {
            return;
        }
        int pageIndex = renderView.getSelection().getPageIndex();
        TextMarkupAnnotation annotation = (TextMarkupAnnotation) PDFAnnotation
                .createAnnotation(pageIndex, type);
        annotation.setQuadPoints(renderView.getSelection().getRects());
        annotation.setColor(color);
        // The appearance is generated before the page redraw so the redraw shows the new markup.
        annotation.generateAppearance();

        AnnotationUtil.redrawPages(new int[]{pageIndex});

        // Saving records the undo entry, so only annotations that were actually created get
        // history.
        saveAnnotation(annotation);
        currentAnnotation = annotation;

    }

    @Override
    public boolean onTouchUp(MotionEvent ev) {
        return handleTouchEvent(ev);
    }

    /**
     * Asks the read manager what lies under the view coordinates.
     */
    private boolean hitsAnnotation(float x, float y) {
        PDFPage.HitResult hit = getRenderView().getReadMgr().getPageAt(x, y);
        boolean ret = false;
        // True only for an annotation whose getType() equals this handler's type; any other hit, or no
        // hit, gives false.
        if (hit != null && hit.target != null) {
            if (hit.target instanceof PDFAnnotation) {
                PDFAnnotation annotation = (PDFAnnotation) hit.target;
                if (annotation.getType() == isMultiPointType()) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Reuses the same annotation object after update(), restoring the quad points and color
     * captured at save time.
     */
    private TextMarkupAnnotation reinsertAnnotation(TextMarkupEditParams item) {
        item.annotation.update();
        TextMarkupAnnotation newAnnotation = item.annotation;
        // The timestamp is refreshed after update(), replacing the one saved at push time.
        item.timestamp = newAnnotation.getHandle();
        int pageIndex = item.pageIndex;
        newAnnotation.setQuadPoints(item.rects);
        newAnnotation.setColor(item.color);
        newAnnotation.generateAppearance();
        // Binding and the redraw of the tracked rect sit between two commitEdit calls, as in undo.
        commitEdit();
        bindAnnotation(newAnnotation);
        AnnotationUtil.redrawRect(pageIndex, editor.getDirtyRect());
        commitEdit();
        return newAnnotation;
    }

    /**
     * Once containsPoint(downPoint, x, y) returns true, this stays true until the gesture ends.
     */
    private boolean checkTouchSlop(float x, float y) {
        if (selectionStarted) {
            return true;
        }
        if (containsPoint(downPoint, x, y)) {
            selectionStarted = true;
        }
        return selectionStarted;
    }

    /**
     * Snapshots the handle, color, page, type and quad points so that getFirst can restore them.
     * The handler then registers itself in the AnnotationController history.
     */
    private void saveAnnotation(TextMarkupAnnotation annotation) {
        TextMarkupEditParams item = new TextMarkupEditParams();
        item.annotation = annotation;
        item.timestamp = annotation.getHandle();
        item.color = annotation.getColor();
        item.pageIndex = annotation.getPageIndex();
        item.type = annotation.getType();
        item.rects = annotation.getQuadPoints();
        obtainPool().push(item);
        AnnotationController.getInstance().pushHistory(this);
    }

}
