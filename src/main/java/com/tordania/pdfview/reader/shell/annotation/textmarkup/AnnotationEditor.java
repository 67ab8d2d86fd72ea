/*
 * Abstract base for an annotation being edited on the overlay. bindAnnotation keeps the first hit
 * annotation, installs a gesture handler chosen by the display mode and tells the controller
 * editing has begun, and detach undoes both. Page refreshes, page loads, reset, and the rect and
 * point callbacks all lead to onUpdate, which subclasses override to recompute and redraw. Views
 * are fetched from the overlay singleton on every call rather than stored. A history stack of
 * records is created lazily and dropped by release, and updateAnnotation feeds a rect tracker
 * whose dirty area clearHelper resets.
 */
package com.tordania.pdfview.reader.shell.annotation.textmarkup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.render2.PageListener;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.edit.AnnotationEdit;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationRectTracker;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationTool;
import com.tordania.pdfview.reader.shell.annotation.core.FingerInkTool;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryEntry;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryStack;
import com.tordania.pdfview.reader.shell.annotation.core.LongPressGesture;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;

import editors.ads.pdffiles.ads.reader.display.PageCache;

/**
 * T is the argument type of onSelect, K is the record type kept in the history stack, and V is the
 * concrete annotation type held in annotation.
 */
public abstract class AnnotationEditor<T, K extends AnnotationItem, V extends PDFAnnotation>
        implements AnnotationEdit, AnnotationHandler<T>, HistoryEntry<AnnotationCommand<PDFAnnotation>>,
        AnnotationTool, PageListener, TextMarkupHandler {

    /**
     * Assigned only by bindAnnotation, and only while still null, so binding again keeps the first
     * annotation.
     */
    protected V annotation = null;
    /**
     * Starts true; changed only through setVisible and read through isVisible.
     */
    private boolean visible = true;
    private HistoryStack<K> cache = null;
    private AnnotationTool.Registrable handler = null;

    protected AnnotationRectTracker helper = null;

    public AnnotationEditor() {
        // Uses the render view's context, so the overlay must already exist when any editor is
        // constructed.
        helper = new AnnotationRectTracker(getRenderView().getContext());
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    /**
     * Paged mode gets a long-press handler and reflow mode a finger ink handler. The handler is
     * registered at once, and bindAnnotation calls this on every bind.
     */
    private void registerHandler() {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            handler = new LongPressGesture(this);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            handler = new FingerInkTool(this);
        }
        handler.register();
    }

    private void unregisterHandler() {
        // The field is cleared after unregistering, so calling detach a second time does nothing
        // here.
        if (handler != null) {
            handler.unregister();
            handler = null;
        }
    }

    protected final void setVisible(boolean value) {
        if (this.visible != value) {
            this.visible = value;
        }
    }

    /**
     * Adds the annotation's area to the tracker. Callers call this before and after changing an
     * annotation so the dirty rect covers both its old and new positions.
     */
    protected final void updateAnnotation(PDFAnnotation annot) {
        helper.includeAnnotation(annot);
    }

    @Override
    public void onPageRefresh(int index) {
        onUpdate();
    }

    @Override
    public void reset() {
        onUpdate();
    }

    @Override
    public PDFAnnotation getAnnotation() {
        return annotation;
    }

    /**
     * Clears and drops the history stack; the next getCache call creates a new empty one.
     */
    public void release() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        if (helper != null) {
            helper = null;
        }
    }

    /**
     * Ends editing by closing the annotation view's editor. The default delete relies on this.
     */
    protected final void refreshView() {
        getAnnotationView().closeEditor();
    }

    protected final HistoryStack<K> getCache() {
        // Double-checked creation under the instance lock, so callers that race here share a
        // single stack.
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    cache = new HistoryStack<>();
                }
            }
        }
        return cache;
    }

    protected final PDFAnnotationView getAnnotationView() {
        // Resolved through the overlay singleton on each call, so it always follows whichever
        // overlay is current.
        return OverlayManager.getInstance().getOverlay().getAnnotationView();
    }

    protected final PDFRenderView getRenderView() {
        return OverlayManager.getInstance().getOverlay().getRenderView();
    }

    protected final void invalidateView() {
        getAnnotationView().invalidate();
    }

    public void detach() {
        // Reverses bindAnnotation: the gesture handler is removed and the controller is told this
        // editor is no longer editing.
        unregisterHandler();
        AnnotationController.getInstance().setAnnotationEditing(this, false);
    }

    protected void onUpdate() {
    }

    protected final void postInvalidateView() {
        getAnnotationView().postInvalidate();
    }

    protected final void clearHelper() {
        helper.resetDirty();
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void delete() {
        refreshView();
    }

    @Override
    public void deleteAnnotation() {
        delete();
    }

    protected final boolean isAnnotationValid(PDFAnnotation annot) {
        return annot != null && annot.isValid();
    }

    public abstract AnnotationStyle createHitResult();

    /**
     * The cast to PDFAnnotation is checked at run time. The cast to V is erased, so a wrong
     * subtype only fails later, where V's own members are used.
     */
    public void bindAnnotation(PDFPage.HitResult result, PageCache cache) {
        PDFAnnotation annot = (PDFAnnotation) result.target;
        if (annotation == null) {
            annotation = (V) annot;
        }
        registerHandler();
        AnnotationController.getInstance().setAnnotationEditing(this, true);
    }


    @Override
    public void onRect(float left, float top, float right, float bottom) {
        onUpdate();
    }

    @Override
    public void onPageLoaded(int index, Bitmap bitmap, Rect bounds) {
        onUpdate();
    }

    @Override
    public void onPoint(float x, float y) {
        onUpdate();
    }

    /**
     * These defaults draw nothing and decline drag, hit-test and touch-end events by returning
     * false. RemarkAnnotation overrides them.
     */
    public boolean onDrag(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        return false;
    }

    public void draw(Canvas canvas) {
    }

    public boolean hitTest(float x, float y) {
        return false;
    }

    public boolean onTouchEnd(MotionEvent event) {
        return false;
    }

    @Override
    public void edit() {
    }
}
