/*
 * Base class for the per-type annotation tools. It holds the integer type, a lazily created
 * HistoryStack of items, an AnnotationRectTracker editor and a flag for the one-time multi-point
 * toast. startEditing creates the editor that bindAnnotation, moveCursor and commitEdit
 * dereference, so it must run before them. dispose drops that editor, clears and nulls the pool,
 * sets the shared controller's mode to 2 and clears its history. Every touch, scroll, select,
 * long-press, key and draw callback here returns false or null, or does nothing, so a subclass
 * reacts only to the events it overrides.
 */
package com.tordania.pdfview.reader.shell.annotation.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.util.MotionUtils;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationRectTracker;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryEntry;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryStack;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;
import com.tordania.pdfview.share.util.ToastUtil;

/**
 * 批注类型处理父类
 */
public abstract class AnnotationHandler<T extends AnnotationItem> implements HistoryEntry<AnnotationCommand<PDFAnnotation>> {

    // 日志TAG
    private final String simpleName = AnnotationHandler.class.getSimpleName();

    // 渲染View
    private PDFRenderView renderView = null;
    // 数据池，存储历史对象
    private volatile HistoryStack<T> itemPool = null;
    // Tips提示
    protected boolean tipsShown = false;
    // 编辑器
    protected AnnotationRectTracker editor = null;
    // 编辑状态
    protected final AnnotationController host = AnnotationController.getInstance();

    /**
     * Fixed at construction. isMultiPointType treats 1 through 4 as multi-point, which decides
     * whether the first-use toast is shown and whether dispose cancels toasts.
     */
    protected final int type;

    public AnnotationHandler(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The base value is -1. FreeTextHandler overrides it with a real size.
     */
    public float getFontSize() {
        return -1;
    }

    /**
     * Check which Tips should be dismissed
     */
    private void dismissTips() {
        // Cancels whenever the type is multi-point, even if this instance never showed its tip, or
        // whenever tipsShown was set.
        if (tipsShown || isMultiPointType()) {
            ToastUtil.cancelToast();
        }
    }

    /**
     * Whether type is multi-point
     */
    private boolean isMultiPointType() {
        return type == 1 || type == 2 || type == 3 || type == 4;
    }

    /**
     * Show Multi-point tips when first select
     */
    private void showMultiPointTips() {
        // tipsShown is set before showing and is never reset, not even by dispose, so each handler
        // instance shows this toast at most once.
        if (!tipsShown && isMultiPointType()) {
            tipsShown = true;
            ToastUtil.showLong(getContext2(), R.string.pdf_annotation_enter_multi_points_tips);
        }
    }

    /**
     * Get whether current point is moving or not
     *
     * @param point Point
     * @param x     X
     * @param y     Y
     */
    protected boolean containsPoint(Point point, float x, float y) {
        // The result is whatever MotionUtils.isMoving reports for this point against x and y.
        return MotionUtils.isMoving(point, x, y);
    }

    /**
     * Double-checked lazy creation. The field is volatile, so another thread sees a fully built
     * stack. Because dispose nulls the field, the next call after dispose builds a fresh, empty
     * stack.
     */
    @SuppressWarnings("unchecked") protected final HistoryStack<T> obtainPool() {
        if (itemPool == null) {
            synchronized (this) {
                if (itemPool == null) {
                    itemPool = new HistoryStack<>();
                }
            }
        }
        return itemPool;
    }

    protected final Context getContext2() {
        // Reads the controller's render view on every call, whereas getRenderView caches the
        // overlay's view after the first lookup.
        return host.getRenderView().getContext();
    }

    /**
     * Get PDFRenderView from the overlay manager
     *
     * @return {@link PDFRenderView}
     */
    protected final PDFRenderView getRenderView() {
        // Fetched once from the overlay and cached. Nothing here resets the cache, so later calls
        // keep returning the first view found.
        if (renderView == null) {
            renderView = OverlayManager.getInstance().getOverlay().getRenderView();
        }
        return renderView;
    }

    /**
     * Release data
     */
    public void dispose() {
        dismissTips();
        // Toasts are cancelled first, while tipsShown still holds its value. Then the shared
        // controller is moved to mode 2 and its undo history is cleared.
        AnnotationController.getInstance().setMode(2);
        AnnotationController.getInstance().clearHistory();
        // The null check covers dispose running before obtainPool was ever called.
        if (itemPool != null) {
            itemPool.clear();
            itemPool = null;
        }
        editor = null;
    }

    protected final void commitEdit() {
        // Requires startEditing to have run, because editor is null before it and after dispose.
        editor.resetDirty();
    }

    /**
     * Start editing : set the mode, show the tips, create {@link #editor}
     *
     * @param style Brush style
     */
    public void startEditing(AnnotationToolAdapter style) {
        // Each call builds a new tracker and discards any previous one, then shows the tip and
        // switches the controller to annotate mode.
        editor = new AnnotationRectTracker(getRenderView().getContext());
        showMultiPointTips();
        AnnotationController.getInstance().setMode(AnnotationController.MODE_ANNOTATE);
    }

    protected final void bindAnnotation(PDFAnnotation annotation) {
        // Both this and moveCursor widen the tracked rectangle through the editor, so they share
        // the same precondition as commitEdit.
        editor.includeAnnotation(annotation);
    }

    protected final void moveCursor(float offsetX, float offsetY) {
        editor.includePoint(offsetX, offsetY);
    }

    /**
     * Called on user touches the screen
     */
    @SuppressWarnings("all") public boolean onTouchDown(MotionEvent e) {
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * Called on user moves the pointer
     */
    @SuppressWarnings("all") public boolean onTouchMove(MotionEvent e) {
        return false;
    }

    /**
     * Called on user lifts the pointer
     */
    @SuppressWarnings("all") public boolean onTouchUp(MotionEvent e) {
        return false;
    }

    /**
     * Scrolling
     */
    @SuppressWarnings("all") public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Called on user taps with single-finger
     */
    @SuppressWarnings("all") public boolean onSelect(PDFPage.HitResult selected, boolean fromPen) {
        return false;
    }

    /**
     * Action from {@link AnnotationToolAdapter}
     */
    @SuppressWarnings("all") public void onAction(InkSettingEvent event) {
    }

    public void drawContent(Canvas canvas, RectF visibleRect) {
    }

    // 根据annotation得到颜色style
    @SuppressWarnings("all") public AnnotationToolAdapter getStyle(PDFAnnotation annotation) {
        // The default returns null. A subclass that can style existing annotations must override
        // it.
        return null;
    }

    @SuppressWarnings("unused") public boolean onKeyDown(int keyCode) {
        return false;
    }

    //--->长按
    @SuppressWarnings("all") public boolean onLongPress(MotionEvent e) {
        return false;
    }
}
