/*
 * Base drawing layer of the render view: onDraw fills the reading background color and then calls
 * drawContent, which subclasses implement, with the current dirty rect. Invalidation goes through
 * invalidateArea, which is gated by pageRefresh, so these helpers repaint nothing until
 * setPageRefresh(true). It also keeps the shared page index gridFlag and the reading background
 * mode with its matching ReadingTheme.
 */
package com.tordania.pdfview.reader.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

/**
 * PDF渲染视图的基础层，继承自 View
 *
 * 继承: PDFRenderView < PDFRenderView_NestedScrollingChild < PDFRenderView_Logic < PDFRenderView_Surface
 *
 * 核心职责:
 * 1. 管理脏矩形（dirty rect）
 * 2. 处理页面绘制和背景色应用
 * 3. 支持关闭 View 自身绘制（setDrawAsSurfaceView）
 * 4. 管理阅读背景模式
 *
 * 关键成员:
 * - dirtyRect: 脏矩形，指示需要重绘的区域
 * - readBGMode: 阅读背景模式
 * - bgMode: ReadingTheme 背景主题
 * - pageRefresh: 是否启用页面刷新
 */
public abstract class PDFRenderView_Surface extends View {
    // 脏矩形，指示需要重绘的区域（初始为空）
    protected Rect dirtyRect = new Rect();
    protected int leftBound = 0, topBound = 0, rightBound = 0, bottomBound = 0;
    // 当前页码
    protected int gridFlag = 0;
    // Canvas 的最大位图高度（首次绘制时记录）
    private int maxDrawingHeight;
    // 阅读背景模式
    protected int readBGMode = 1;
    // ReadingTheme 背景主题
    protected ReadingTheme bgMode = ReadingTheme.DEFAULT;
    // 是否允许页面刷新（控制 invalidate 是否生效）
    protected boolean pageRefresh;

    public PDFRenderView_Surface(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView();
    }

    private void initView() {
    }

    /**
     * Teardown hook. PDFRenderView_Logic overrides it and calls this first.
     */
    public void onPrepare() {
    }

    /**
     * 绘制内容（抽象方法，由子类实现）
     */
    protected abstract void drawContent(Canvas canvas, Rect rect);

    /**
     * 根据矩形区域失效视图（委托给 invalidateArea）
     */
    public void invalidateRect(Rect rect) {
        // Passes the rect's edges in view coordinates; the Rect itself is not kept.
        invalidateArea(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * 刷新整个页面区域
     */
    public void refreshRect() {
        // Uses the page rect that onSizeChanged in PDFRenderView_Logic sets to the full view size.
        invalidateRect(PdfViewSettings.getInstance().getPageRect());
    }

    /**
     * 失效指定矩形区域
     * 如果 pageRefresh=false，不执行重绘
     */
    public void invalidateArea(int left, int top, int right, int bottom) {
        // pageRefresh starts false, so these calls do nothing until setPageRefresh(true).
        if (!this.pageRefresh) {
            return;
        }
        invalidate(left, top, right, bottom);
    }

    public int getMaxDrawingHeight() {
        return this.maxDrawingHeight;
    }

    public int getReadBGMode() {
        return this.readBGMode;
    }

    /**
     * 填充背景色并绘制内容
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        // 首次绘制时记录Canvas最大位图高度
        if (this.maxDrawingHeight == 0) {
            // Read once. A value of 0 means no draw has happened yet, and getMaxDrawingHeight
            // returns 0 until then.
            this.maxDrawingHeight = canvas.getMaximumBitmapHeight();
        }
        // 根据阅读模式获取背景色并填充
        canvas.drawColor(ReadBgColors.getBgColor(this.readBGMode));
        // 绘制内容（子类实现）
        drawContent(canvas, this.dirtyRect);
    }

    public void setDirtyRect(Rect rect) {
        // Stores the caller's Rect itself, so changes the caller makes later show in the next
        // onDraw.
        this.dirtyRect = rect;
    }

    /**
     * 设置是否不由 View 自身绘制
     * true: 设置 willNotDraw
     */
    public void setDrawAsSurfaceView(boolean asSurface) {
        // willNotDraw true stops onDraw from being called. refreshRect then asks for a repaint,
        // which still depends on pageRefresh.
        setWillNotDraw(asSurface);
        refreshRect();
    }

    public boolean isPageRefresh() {
        return pageRefresh;
    }

    public void setPageRefresh(boolean refresh) {
        this.pageRefresh = refresh;
    }

    /**
     * 设置阅读背景模式
     * mode < 1 时重置为 1
     * 同时更新 bgMode（ReadingTheme）
     */
    public void setReadBGMode(int mode) {
        if (mode < 1)
            mode = 1;
        this.readBGMode = mode;
        this.bgMode = ReadingTheme.getBGFromMode(mode);
    }

    public PDFRenderView_Surface(Context ctx, AttributeSet attrs, int defAttrs) {
        super(ctx, attrs, defAttrs);
        initView();
    }
}
