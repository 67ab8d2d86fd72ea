/*
 * Makes the render view a nested-scrolling child by forwarding each NestedScrollingChild call to a
 * NestedScrollingChildHelper, which tracks the scrolling parent and the enabled flag. The helper
 * is created at the end of each constructor and enabled right away, so the dispatch methods work
 * once construction finishes. Three two-int arrays are kept for callers to reuse as x and y
 * out-parameters of the dispatch calls, instead of allocating one per event.
 */
package com.tordania.pdfview.reader.reader;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;

/**
 * PDF渲染视图的嵌套滚动支持，继承自 PDFRenderView_Logic
 *
 * 继承: PDFRenderView < PDFRenderView_NestedScrollingChild < PDFRenderView_Logic < PDFRenderView_Surface
 *
 * 核心职责:
 * 1. 实现 NestedScrollingChild 接口，使 PDFRenderView 能在嵌套滚动父容器中使用
 * 2. 将嵌套滚动方法（startNestedScroll, dispatchNestedScroll 等）委托给 NestedScrollingChildHelper
 */
public class PDFRenderView_NestedScrollingChild extends PDFRenderView_Logic implements NestedScrollingChild {
    // Nested scrolling state
    final public int[] scrollConsumed, scrollOffset;
    public final int[] windowOffset;
    private NestedScrollingChildHelper nestedHelper;

    public PDFRenderView_NestedScrollingChild(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.scrollConsumed = new int[2];
        this.scrollOffset = new int[2];
        this.windowOffset = new int[2];

        initNestedHelper();
    }

    private void initNestedHelper() {
        // The helper must exist before setNestedScrollingEnabled runs, since the override below
        // forwards to it.
        this.nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * 分发嵌套滚动 fling 事件
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Returns what the helper reports, which is false while no nested scroll with a parent is
        // in progress.
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * 分发嵌套滚动 pre-fling 事件（在 fling 开始前）
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * 分发嵌套滚动 pre-scroll 事件（在滚动发生前）
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetWindow) {
        // The helper fills consumed and offsetWindow with x at index 0 and y at index 1;
        // scrollConsumed and windowOffset have that shape.
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetWindow);
    }

    /**
     * 分发嵌套滚动事件
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * 检查是否有嵌套滚动父容器
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return this.nestedHelper.hasNestedScrollingParent();
    }

    /**
     * 嵌套滚动始终视为已启用
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        // The answer does not consult the helper. The helper's own flag, which
        // setNestedScrollingEnabled changes, decides whether dispatches reach a parent.
        return true;
    }

    /**
     * 设置嵌套滚动是否启用
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * 开始嵌套滚动
     */
    @Override
    public boolean startNestedScroll(int axes) {
        // axes is a bitmask of ViewCompat scroll axes. The helper walks up the view hierarchy for
        // a parent that accepts them and returns whether one did.
        return this.nestedHelper.startNestedScroll(axes);
    }

    /**
     * 停止嵌套滚动
     */
    @Override
    public void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll();
    }

    public PDFRenderView_NestedScrollingChild(Context ctx, AttributeSet attrs, int defAttrs) {
        super(ctx, attrs, defAttrs);
        this.scrollConsumed = new int[2];
        this.scrollOffset = new int[2];
        this.windowOffset = new int[2];
        initNestedHelper();
    }
}
