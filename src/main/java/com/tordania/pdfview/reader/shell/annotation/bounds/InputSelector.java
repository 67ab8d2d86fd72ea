/*
 * Tracks how a touch gesture edits a selected free-text annotation on a rendered page. A press
 * records the annotation's view-space rect in bounds and whether it hit a side handle or the box.
 * Scrolls then resize one side or move the whole box, and release writes the rect back to page
 * space. Old and new rects are collected in a DirtyRectTracker so both areas are redrawn.
 * Subclasses supply all view/page coordinate conversion and page geometry.
 */
package com.tordania.pdfview.reader.shell.annotation.bounds;

import android.graphics.RectF;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextStateInfomation;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.DirtyRectTracker;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.PointData;
import com.tordania.pdfview.reader.shell.annotation.tool.logic.impl.wps.WpsLogicHitAdapter;
import com.tordania.pdfview.reader.shell.annotation.tool.logic.reader.paged.PagedLogicHitAdapter;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.crypto.Logger;

public abstract class InputSelector {
    private final String TAG = InputSelector.class.getSimpleName();
    /**
     * 批注AF
     */
    protected PDFAnnotation annotation;
    /**
     * 显示编辑的容器,相对于PDFView的bounds
     */
    private final RectF bounds = new RectF();
    /**
     * 页面控件
     */
    protected PDFRenderView renderView;
    protected BasePageView logic;
    private int pageIndex;
    /**
     * 当前位置属于那个锚点 0-显示框,1-左锚点,2-右锚点
     */
    private int handleIndex;
    /**
     * 编辑框是否已被移动
     */
    private boolean changed;
    /**
     * 是否开始对锚点进行编辑
     */
    private boolean onHandle;
    /**
     * 当前按下点是否在编辑区域
     */
    private boolean insideBounds;

    /**
     * 按下时是否检测编辑区域
     */
    private boolean enabled;
    /**
     * Collects the annotation's before and after rects, so a commit can redraw only the area it
     * touched.
     */
    private DirtyRectTracker toolState = null;

    protected InputSelector(PDFRenderView renderView) {
        this.renderView = renderView;
        this.logic = renderView.getBaseLogic();
        this.enabled = true;
        toolState = new DirtyRectTracker(renderView.getContext());
    }

    /**
     * 创建一个默认的选择输入法
     *
     * @return 输入法
     */
    public static InputSelector create(PDFRenderView renderView) {
        if (renderView.getBaseLogic() instanceof PageNavigator) {
            return new PagedLogicHitAdapter(renderView);
        }
        return new WpsLogicHitAdapter(renderView);
    }

    /**
     * Shifts by the negated deltas, so a positive dx moves the box left, then marks the box as
     * moved so release will commit it.
     */
    private void moveBounds(float dx, float dy) {
        bounds.offset(-dx, -dy);
        changed = true;

        clampBoundsToPage();
    }

    /**
     * Width and height are saved first so an edge that crosses the page is shifted back, not cut,
     * keeping the box's size. Example: page left 10 and box 5..55 gives 10..60. If the box is
     * wider than the page, the right-edge check runs last and wins.
     */
    private void clampBoundsToPage() {
        float w = bounds.width();
        float h = bounds.height();
        PageCache pageSize = getPageSize(pageIndex);
        if (bounds.left <= pageSize.getBounds().left) {
            bounds.left = pageSize.getBounds().left;
            bounds.right = bounds.left + w;
        }
        if (bounds.right >= pageSize.getBounds().right) {
            bounds.right = pageSize.getBounds().right;
            bounds.left = bounds.right - w;
        }
        if (bounds.top <= pageSize.getBounds().top) {
            bounds.top = pageSize.getBounds().top;
            bounds.bottom = bounds.top + h;
        }
        if (bounds.bottom >= pageSize.getBounds().bottom) {
            bounds.bottom = pageSize.getBounds().bottom;
            bounds.top = bounds.bottom - h;
        }
    }

    /**
     * Text colour and font size are read before the rect is replaced and written back after it.
     * Resetting the tracker first, then adding the rect before and after setRect, leaves the dirty
     * area as the union of the old and new positions.
     */
    private void commitTextEdit() {
        TextStateInfomation info = new TextStateInfomation();
        annotation.getTextStateInfo(info);
        int type = info.getColor();
        float scale = info.fontSize;
        stopCaret();
        refreshAnnotation(annotation);
        RectF abound = toPageBounds(pageIndex, bounds);
        annotation.setRect(abound);
        annotation.setFreeTextColor(type);
        annotation.setSelectFontSize(scale);
        clampAnnotationToPage();
        onHandle = false;
        handleIndex = 0;

        refreshAnnotation(annotation);
        AnnotationUtil.redrawPage(pageIndex);
        AnnotationUtil.redrawRect(pageIndex, toolState.getDirtyRect());
    }

    /**
     * Commits a pure move: same dirty-rect pattern as the text commit, but the text style is left
     * alone and no page clamp is applied.
     */
    private void commitBoxEdit() {
        stopCaret();
        refreshAnnotation(annotation);
        RectF abound = toPageBounds(pageIndex, bounds);
        annotation.setRect(abound);
        changed = false;
        insideBounds = false;
        refreshAnnotation(annotation);
        AnnotationUtil.redrawPage(pageIndex);
        AnnotationUtil.redrawRect(pageIndex, toolState.getDirtyRect());
    }

    /**
     * 按下
     *
     * @param event 触摸事件
     * @return true-如果启动了编辑
     */
    public boolean onTouchDown(MotionEvent event) {
        // Bounds are recomputed from the annotation on every press, so earlier gestures leave no
        // stale geometry.
        if (annotation != null && annotation.isValid()) {
            bounds.set(computeBounds());

            // Also sets handleIndex as a side effect when a handle zone is hit.
            onHandle = hitTestHandle(event.getX(), event.getY());
            // When disabled, insideBounds keeps its previous value, which is false after any
            // completed touch-up or reset.
            if (enabled) {
                insideBounds = bounds.contains(event.getX(), event.getY());
            }
            return onHandle || insideBounds;
        }

        return false;
    }

    /**
     * 抬起
     *
     * @return true-如果提交了编辑
     */
    public boolean onTouchUp(MotionEvent event) {
        boolean reDraw = false;
        // A handle drag takes precedence; a box press commits only if the box actually moved. All
        // gesture state is cleared afterwards, whichever branch ran.
        if (onHandle && !bounds.isEmpty()) {
            commitTextEdit();
            reDraw = true;
        } else if (insideBounds && changed) {
            commitBoxEdit();
            reDraw = true;
        }
        onHandle = false;
        changed = false;
        insideBounds = false;
        bounds.setEmpty();
        return reDraw;
    }

    /**
     * 是否进入或者点中标志
     *
     * @param x X
     * @param y Y
     * @return true-点中了锚点
     */
    public boolean hitTestHandle(float x, float y) {
        // Each handle zone reaches 20 dp either side of its vertical edge and 20 dp past the top
        // and bottom. At density 2 that is 40 px. Left is tested first, so on a narrow box where
        // the zones overlap, the left handle wins. handleIndex is not reset on a miss.
        float touchWidth = 20 * DensityUtils.getDensity();
        RectF leftHandleRect = new RectF(bounds.left - touchWidth, bounds.top - touchWidth, bounds.left + touchWidth, bounds.bottom + touchWidth);
        RectF rightHandleRect = new RectF(bounds.right - touchWidth, bounds.top - touchWidth, bounds.right + touchWidth, bounds.bottom + touchWidth);

        if (leftHandleRect.contains(x, y)) {
            handleIndex = 1;
            return true;
        }
        if (rightHandleRect.contains(x, y)) {
            handleIndex = 2;
            return true;
        }
        return false;
    }

    public boolean isEditing() {
        // Since && binds tighter than ||, this reads as: (handle drag, or a moved box) and a
        // non-empty box.
        return (onHandle || insideBounds && changed) && !bounds.isEmpty();
    }

    public void stopCaret() {
        toolState.resetDirty();
    }

    /**
     * 按下时的操作
     */
    public void onPressStart(MotionEvent event) {
        // Skipped while a handle is held, so a press during a resize does not reload the rect
        // being dragged.
        if (annotation != null && annotation.isValid() && !onHandle) {
            bounds.set(computeBounds());
            insideBounds = bounds.contains(event.getX(), event.getY());
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean onScroll(MotionEvent down, MotionEvent e2, float dx, float dy) {
        // The index range check keeps a handle-less press (index 0) from resizing.
        if (onHandle && handleIndex >= 1 && handleIndex <= 2) {
            resizeBounds(e2);
            return true;
        }
        if (insideBounds) {
            moveBounds(dx, dy);
            return true;
        }
        return false;
    }

    /**
     * Works in page coordinates, with 0 as the low edge and the page cache's offsetX/offsetY as
     * the far edges. Because the checks form an else-if chain, only the first edge that is out of
     * range is corrected per call.
     */
    public void clampAnnotationToPage() {
        PageCache pageSize = getPageSize(pageIndex);
        RectF aBounds = new RectF();
        annotation.getRect(aBounds);
        float w = aBounds.width();
        float h = aBounds.height();
        if (aBounds.top < 0) {
            aBounds.top = 0;
            aBounds.bottom = aBounds.top + h;
        } else if (aBounds.left < 0) {
            aBounds.left = 0;
            aBounds.right = aBounds.left + w;
        } else if (aBounds.right > pageSize.offsetX) {
            aBounds.right = pageSize.offsetX;
            aBounds.left = aBounds.right - w;
        } else if (aBounds.bottom > pageSize.offsetY) {
            aBounds.bottom = pageSize.offsetY;
            aBounds.top = aBounds.bottom - h;
        }
        annotation.setRect(aBounds);

        annotation.setContent(annotation.getContent());
    }

    /**
     * 获得FreeText的Bounds,在View/Bitmap的位置
     *
     * @return 绝对范围
     */
    public RectF computeBounds() {
        // A closed page yields an empty rect, which contains no point, so a press then starts no
        // box move.
        if (!annotation.getPage().isOpen()) {
            Logger.logInfo(TAG, "PDFPage is native invalid : handle = " + annotation.getPage().getNativeHandle());
            return new RectF();
        }
        RectF abound = new RectF();
        annotation.getRect(abound);
        return convertBounds(pageIndex, abound);
    }

    private void resizeBounds(MotionEvent e2) {
        RectF pageBounds = getBoundsForPage(pageIndex);
        float touchWidth = 20 * DensityUtils.getDensity();

        switch (handleIndex) {
            // The dragged side is clamped to the page edge and kept at least touchWidth from the
            // opposite side. Example at density 2 (40 px): right edge at 300 and finger at 280
            // gives 280+40>300, so left becomes 260.
            case 1 -> {
                bounds.left = (e2.getX() + touchWidth > bounds.right) ? bounds.right - touchWidth : e2.getX();
                bounds.left = (bounds.left < pageBounds.left) ? pageBounds.left : bounds.left;
            }
            case 2 -> {
                bounds.right = (e2.getX() - touchWidth < bounds.left) ? bounds.left + 20 * DensityUtils.getDensity() : e2.getX();
                bounds.right = (bounds.right > pageBounds.right) ? pageBounds.right : bounds.right;
            }
        }

    }

    public void setAnnotation(PDFAnnotation annotation) {
        this.annotation = annotation;
        this.pageIndex = annotation.getPageIndex();
    }

    /**
     * Returns null when the touch maps to no page. Otherwise the new typewriter annotation starts
     * at the touch point, 60 dp wide and 40 units tall in page space, pushed back inside the page.
     */
    public PDFAnnotation createAnnotation(float x, float y) {
        PointData data = hitTest(x, y);
        if (data.annotation == null) {
            return null;
        }
        pageIndex = data.annotation.pageIndex;
        annotation = PDFAnnotation.createAnnotation(pageIndex, PDFAnnotation.AnnotationType.FreeTextTypewriter);
        RectF r = new RectF(data.pageX, data.pageY, data.pageX + 60 * DensityUtils.getDensity(), data.pageY + 40);

        clampRect(r, x, y);
        annotation.setRect(r);
        return annotation;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Corrects only the right, top and bottom edges, against the page that findHandleIndex reports
     * for the view point.
     */
    private void clampRect(RectF ret, float x, float y) {
        float w = ret.width();
        float h = ret.height();
        PageCache pageSize = getPageSize(findHandleIndex(x, y));
        if (ret.right > pageSize.offsetX) {
            ret.right = pageSize.offsetX;
            ret.left = ret.right - w;
        }
        if (ret.top < 0) {
            ret.top = 0;
            ret.bottom = ret.top + h;
        }
        if (ret.bottom > pageSize.offsetY) {
            ret.bottom = pageSize.offsetY;
            ret.top = ret.bottom - h;
        }
    }

    /**
     * Does nothing for a null or invalid annotation, so nothing is added to the dirty area.
     */
    private void refreshAnnotation(PDFAnnotation annotation) {
        if (annotation != null && annotation.isValid()) {
            RectF srcRect = new RectF();
            annotation.getRect(srcRect);
            pushBounds(srcRect);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void pushBounds(RectF bounds) {
        toolState.includeRect(bounds);
    }

    public abstract PointData hitTest(float x, float y);

    public abstract RectF convertBounds(int pageIndex, RectF viewRect);

    public abstract void updateBounds(int pageIndex, RectF pageRect);

    protected abstract int findHandleIndex(float x, float y);

    protected abstract PageCache getPageSize(int pageIndex);

    protected abstract RectF getBoundsForPage(int pageIndex);

    /**
     * 将View的Bounds转换为Page的值
     *
     * @param rect bounds
     * @return page rect
     */
    protected abstract RectF toPageBounds(int pageIndex, RectF rect);

    /**
     * Returns to the constructed state, including re-enabling box hit testing.
     */
    public void reset() {
        annotation = null;
        pageIndex = 0;
        bounds.setEmpty();
        handleIndex = 0;
        changed = false;
        onHandle = false;
        insideBounds = false;
        enabled = true;
    }
}
