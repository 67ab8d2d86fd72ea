/*
 * Middle layer of the render view: it owns the components of the current reading mode and swaps
 * them when the mode changes. changeMode saves the current page and zoom from the old components
 * and disposes them through releaseLogic. It then builds a new set through LogicFactory in
 * setupLogic, wiring render to read manager to readListener, and binds a mode-specific layout or
 * cache into readMgrExpand. Between changes, the getters hand these components to gesture handlers
 * and helpers, and drawContent delegates drawing to the render manager. onPrepare tears everything
 * down, after which the view holds no mode components and no ReaderUtil.
 */
package com.tordania.pdfview.reader.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.decor2.ToolFactory;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageViewAdapter;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.view.PageView;
import com.tordania.pdfview.reader.reader.view.ReadManager;
import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.reader.render.ReflowReadManager;
import com.tordania.pdfview.reader.reader.logic.wrapper.PageLogicWrapper;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.renderattached.GestureReceiver;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.ui.gesture.GestureHandler;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.share.ui.activity.OrientationActivity;

/**
 * PDF渲染视图的逻辑层，继承自 PDFRenderView_Surface
 *
 * 继承: PDFRenderView < PDFRenderView_NestedScrollingChild < PDFRenderView_Logic < PDFRenderView_Surface
 *
 * 核心职责:
 * 1. 管理各阅读模式的逻辑组件
 * 2. 切换阅读模式时的初始化和释放
 * 3. 绑定页面视图与渲染管理器
 * 4. 提供 ReadManager 给视图层使用
 *
 * 关键成员:
 * - baseLogic: 基础逻辑（通过 LogicFactory 创建）
 * - render: 渲染管理器
 * - scrollMgr: 滚动手势处理
 * - readMgr: 页面读取控制器
 * - uiGesture: UI手势处理
 * - attachedView: 附加视图
 */
public class PDFRenderView_Logic extends PDFRenderView_Surface implements OrientationActivity.OrientationListener {
    // 基础逻辑
    protected BasePageView baseLogic;
    // 渲染管理器
    protected RenderManager render;
    // 滚动手势处理 — 响应触摸滚动、缩放等
    protected PageRenderCallback scrollMgr;
    // 页面读取和控制 — 决定翻到第几页、滚动到哪里
    protected PageView readMgr;
    // UI手势处理
    protected GestureHandler uiGesture;
    /**
     * Mode-independent read manager created once per view. attachReadAction swaps its layout or
     * cache on each mode change, and onPrepare releases it.
     */
    protected ReadManager readMgrExpand;

    private com.tordania.pdfview.reader.reader.view.GestureHandler controllerViews;
    private GestureReceiver attachedView;

    private BaseHighlighter selection;
    private ReaderUtil util;

    /**
     * Scale saved when leaving mode 1 or 4 and read by applyPageAction; 0 means none was saved.
     */
    private float zoom;
    /**
     * True between setupLogic and releaseLogic. It guards releaseLogic, so disposing twice or
     * before any mode is set does nothing.
     */
    protected boolean logicActive = false;
    // 30 seconds
    Runnable hideTask = new IdleTask(this);

    // 页面读取事件监听器
    private PageView.PageListener readListener = new ReadStateListener(this);

    public PDFRenderView_Logic(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initHelpers();
    }

    private void setupLogic(int mode) {
        // Disposing first means the old set is gone before LogicFactory builds the new one.
        releaseLogic();

        this.logicActive = true;
        this.controllerViews = new com.tordania.pdfview.reader.reader.view.GestureHandler(this);

        // baseLogic must be stored before createReadMgr runs, because that factory method reads it
        // back through getBaseLogic.
        this.baseLogic = LogicFactory.getInstance().createBaseLogic(mode);
        // Uses readBGMode as already clamped by setReadBGMode.
        this.render = LogicFactory.getInstance().createRender(mode, this.readBGMode);
        this.scrollMgr = LogicFactory.getInstance().createScrollMgr(mode);
        this.readMgr = LogicFactory.getInstance().createReadMgr(mode);
        this.uiGesture = LogicFactory.getInstance().createUiGesture(mode);

        // Wiring: the gesture handler drives scrollMgr, render reports page events to readMgr, and
        // readMgr reports rendered and failed pages to readListener.
        this.uiGesture.setRender(this.scrollMgr);
        this.render.addPageListener(this.readMgr);
        this.readMgr.addListener(this.readListener);
    }

    private void releaseLogic() {
        if (this.logicActive) {
            this.readMgr.dispose();
            this.scrollMgr.dispose();
            this.render.dispose();
            this.baseLogic.dispose();
            this.uiGesture.dispose();
            this.controllerViews.release();

            // After this block scrollMgr is null rather than the no-op manager, which is why
            // computeScroll checks for null.
            this.readMgr = null;
            this.scrollMgr = null;
            this.render = null;
            this.baseLogic = null;
            this.uiGesture = null;
            this.controllerViews = null;

            this.logicActive = false;
        }
    }

    /**
     * Same steps as ReaderUtil.dismissPopups: when a popup is showing, it asks PopupMenuManager to
     * remove it through isDrawingActive and reports true.
     */
    private boolean dismissPopup() {
        if ((this.util != null) && (this.util.isDrawingShowing())) {
            this.util.isDrawingActive();
            return true;
        }
        return false;
    }

    // 初始化辅助组件和空操作滚动管理器
    private void initHelpers() {
        this.readMgrExpand = new ReadManager(this);
        // Registers this view with ToolFactory's singleton, so the last constructed view is the
        // one tools act on.
        ToolFactory.getInstance().setRenderView(this);
        this.util = new ReaderUtil(this);
        // Installs the no-op scroll manager so computeScroll works before the first changeMode.
        this.scrollMgr = LogicFactory.getNullScrollMgr();
    }

    /**
     * 切换阅读模式
     *
     * 流程:
     * 1. 释放 AttachedViewManager 的附加视图
     * 2. 记录旧模式的当前页（gridFlag）
     * 3. 清理旧模式的 Decor 视图
     * 4. 初始化新模式的 Logic（创建 baseLogic、render、scrollMgr、readMgr 等）
     * 5. 绑定新的附加视图
     * 6. 绑定 readMgrExpand 的阅读策略
     */
    public void changeMode(int oldMode, int newMode) {
        // Attached views are detached before the old components go away and are attached again
        // only after the new ones exist.
        AttachedViewManager.getInstance().detach();

        // oldMode 0 means no mode was set yet, so there is no readMgr to read the page from.
        if (oldMode != 0) {
            this.gridFlag = this.readMgr.getCurrentPage();
        }
        // Scale and decor must be taken from the old components here, since setupLogic disposes
        // them.
        if (oldMode == 1) {
            this.zoom = this.scrollMgr.getScale();

            // Removes the signature and shape decor views from the old render before it is
            // disposed.
            this.render.removeDecor(ToolType.SIGNATURE_CONTROL, PageDecor.DecorKind.decor_view);
            this.render.removeDecor(ToolType.ANNOTATIONSHAPE_CONTROL, PageDecor.DecorKind.decor_view);
        } else if (oldMode == 4){
            this.zoom = this.scrollMgr.getScale();
        } else if (oldMode == 2){
            // Undoes the page decor that attachReadAction attaches when entering mode 2.
            this.render.removeDecor(ToolType.BATTERYANDTIMETIPS, PageDecor.DecorKind.decor_page);
        }

        setupLogic(newMode);
        AttachedViewManager.getInstance().attach();
        // changeMode does not jump to the saved page; applyPageAction does that with gridFlag and
        // zoom.
        attachReadAction(oldMode, newMode);
    }
    /**
     * 计算滚动位置
     */
    @Override
    public void computeScroll() {
        if (this.scrollMgr != null)
            this.scrollMgr.computeScroll();
    }

    /**
     * 关闭所有弹出层和选中状态
     * @return true 表示有弹窗或选中状态被处理了
     */
    public boolean dismissAll() {
        // Both steps always run: dismissPopup is called into b1 first, and clearSelection sits on
        // the left of the ||, so neither is short-circuited away.
        boolean b1 = dismissPopup();
        return (clearSelection()) || (b1);
    }

    public GestureReceiver getAttachedView() {
        return this.attachedView;
    }

    public BasePageView getBaseLogic() {
        return this.baseLogic;
    }

    public com.tordania.pdfview.reader.reader.view.GestureHandler getControllerViews() {
        return this.controllerViews;
    }

    public PageView getReadMgr() {
        return this.readMgr;
    }

    public ReadManager getReadMgrExpand() {
        return this.readMgrExpand;
    }

    public RenderManager getRender() {
        return this.render;
    }

    public PageRenderCallback getScrollMgr() {
        return this.scrollMgr;
    }

    public BaseHighlighter getSelection() {
        return this.selection;
    }

    public GestureHandler getUiGesture() {
        return this.uiGesture;
    }

    public final ReaderUtil getUtil() {
        return this.util;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Unchanged sizes skip the update. Otherwise the page rect becomes the full view, e.g.
        // 1080 by 1920 gives (0, 0, 1080, 1920), which refreshRect and getScreenshort then use.
        if ((w == oldw) && (h == oldh)) {
            return;
        }
        PdfViewSettings.getInstance().setPageRect(0, 0, w, h);
    }

    public void setAttachedView(GestureReceiver receiver) {
        this.attachedView = receiver;
    }

    @Override
    public void setReadBGMode(int mode) {
        // super clamps values below 1 to 1, and that clamped readBGMode, not the argument, is
        // passed on. Before a mode is set, only the field changes, and setupLogic hands it to the
        // next render.
        super.setReadBGMode(mode);

        if (this.render != null)
            this.render.setMode(this.readBGMode);
    }

    public void setRenderRect(RectF rect) {
        // Needs an active mode, since baseLogic is null before setupLogic and after releaseLogic.
        this.baseLogic.setRect(rect);
    }

    public void setSelection(BaseHighlighter selection) {
        this.selection = selection;
    }

    @Override
    protected void drawContent(Canvas canvas, Rect rect) {
        // While no mode is active, nothing is drawn over the background.
        if (this.render != null)
            this.render.drawPage(canvas, rect);
    }

    // 应用页面跳转动作，根据跳转类型构建目标并打开文档
    public void applyPageAction(int skip, int mode) {
        // Builds a jump to gridFlag, the page saved by changeMode, in the form the given mode
        // understands.
        JumpTarget target = null;

        switch (mode) {
            case 4:
                target = null;
                JumpTarget.Builder pageJump = ReflowJumpFactory.builder();

                pageJump.withPageIndex(this.gridFlag);
                target = pageJump.build();
                break;

            case 2:
                target = null;
                PageJumpFactory.Builder rotate = PageJumpFactory.builder();
                rotate.withPageIndex(this.gridFlag);
                // Mode 2 jumps carry mode 0 in addition to the page index.
                rotate.withMode(0);
                target = rotate.build();


                break;
            case 1:
                target = null;
                DestinationJumpFactory.DestinationJumpBuilder action = DestinationJumpFactory.builder();
                // A saved zoom near 0 means none was kept, so zoom mode 0 is used. Otherwise zoom
                // mode 2 is used with the scale, e.g. zoom 1.5 builds mode 2 with 1.5.
                boolean init = RectUtils.almostEqual(this.zoom, 0.0F);
                action.withPageIndex(this.gridFlag);
                action.withOffsetX(0.0F);
                action.withOffsetY(0.0F);
                if (init) {
                    action.withZoomMode(0);
                } else {
                    action.withZoomMode(2);
                    action.withZoom(this.zoom);
                }
                target = action.build();
                break;


            default:
                break;
        }

        // A skip of 0 builds the target but does not jump, and modes other than 1, 2 and 4 never
        // jump.
        if ((skip != 0) && (target != null))
            this.readMgr.jumpTo(target, null);
    }

    public PDFRenderView_Logic(Context ctx, AttributeSet attrs, int defAttrs) {
        super(ctx, attrs, defAttrs);
        initHelpers();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An orientation change closes any popup and drops the text selection.
        dismissPopup();
        clearSelection();
    }

    // 根据新模式绑定不同的 ReadManager 布局和装饰视图
    private void attachReadAction(int oldMode, int newMode) {
        // Old caches are released before the new mode's layout or cache is set; oldMode is not
        // read here.
        this.readMgrExpand.releaseCaches();

        switch (newMode) {
            case 4:
                this.readMgrExpand.setReflowCache(new PageLogicWrapper(this));
                break;

            case 2:
                this.readMgrExpand.setLayout(new ReflowReadManager(this));



                // Attached to the new render, which exists because setupLogic ran just before.
                this.render.attachDecor(ToolType.BATTERYANDTIMETIPS, PageDecor.DecorKind.decor_page);

                break;


            case 1:
                // Mode 1 sets the PDF cache. Any other mode leaves readMgrExpand with nothing set
                // after the release above.
                this.readMgrExpand.setPdfCache(new PageViewAdapter(this));
        }
    }

    /** An annotation tool takes the taps. */
    public boolean hasActiveTool() {
        return ReaderState.getInstance().isAnnotationOn();
    }

    /** Tells the attached view (page indicator) that the content moved. */
    public void notifyScroll() {
        // Reports a zero offset, so the receiver learns only that the content moved.
        if (this.attachedView != null) {
            this.attachedView.onScroll(0.0F, 0.0F);
        }
    }

    // 清理选中状态，存在选中文本时返回true
    public boolean clearSelection() {
        boolean ret = false;

        // Resets only when a selection holds a range, so the result tells callers whether anything
        // was cleared.
        if ((this.selection != null) && (this.selection.hasRange())) {
            this.selection.reset();
            ret = true;
        }
        return ret;
    }

    @Override
    public void onLayoutFinished(int orientation) {
        // ResizeTask reads whatever size DensityUtils holds 200 ms after the layout finishes.
        postDelayed(new ResizeTask(this), 200L);
    }
    // 资源释放准备，清理各种管理器和工具
    @Override
    public void onPrepare() {
        // Release order is readMgrExpand, then ReaderUtil, then the mode components. util and
        // attachedView are nulled last, so a later dismissPopup finds no util and returns false.
        super.onPrepare();

        this.readMgrExpand.release();

        if (this.util != null)
            this.util.release();

        releaseLogic();
        this.util = null;
        this.attachedView = null;
    }
}
