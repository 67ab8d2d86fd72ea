/*
 * Process-wide factory that builds the five mode-specific parts of a render view for reading modes
 * 1, 2 and 4: base logic, render manager, scroll manager, read manager and UI gesture handler.
 * Every product is bound to the PDFRenderView last passed to setRenderView; each PDFRenderView
 * constructor makes that call, so the most recently built view wins.
 * PDFRenderView_Logic.setupLogic calls the create methods in a fixed order, and createReadMgr
 * depends on that order because it reads the view's base logic. Unknown modes give null from every
 * create method except createScrollMgr, which falls back to the shared no-op scroll manager.
 */
package com.tordania.pdfview.reader.reader;

import com.tordania.pdfview.reader.pdf.viewer.ads.ZoomGestureListener;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageScrollController;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.render.layer.BitmapLayer;
import com.tordania.pdfview.reader.reader.decor.PageShadowLayer;
import com.tordania.pdfview.reader.reader.render.page.PageOverlay;
import com.tordania.pdfview.reader.reader.view.PageView;
import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.reader.gesture.continuous.PageZoomController;
import com.tordania.pdfview.reader.reader.logic.gesture.flip.PageFlipController;
import com.tordania.pdfview.reader.reader.gesture.zoom.ZoomScrollGesture;
import com.tordania.pdfview.reader.reader.render.ReflowPageRenderer;
import com.tordania.pdfview.reader.reader.logic.wrapper.PageRenderLogic;
import com.tordania.pdfview.reader.ui.gesture.GestureHandler;
import com.tordania.pdfview.reader.controller.gesture.PageTouchHandler;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.pdffiles.gesture.PdfPageGestureHandler;

/**
 * Logic 工厂类 - 继承 BaseController
 *
 * 生命周期:
 * - onDetach(): 释放单例
 *
 * 关键方法 (工厂方法):
 * - createReadMgr(mode): 创建页面读取控制器
 * - createUiGesture(mode): 创建UI手势处理器
 * - createBaseLogic(mode): 创建基础逻辑
 * - createScrollMgr(mode): 创建滚动手势处理器
 * - createRender(mode): 创建渲染管理器
 *
 * 特殊常量:
 * - nullScrollMgr: 空实现的滚动管理器（未知模式时的默认值）
 */
public class LogicFactory extends BaseController
{
    /**
     * Single stateless no-op instance shared by every caller. It is also the initial scrollMgr of
     * each PDFRenderView_Logic before a mode is set.
     */
    private static final PageRenderCallback nullScrollMgr = new NullRenderScroll();
    /**
     * Cleared by onDetach. After that, getInstance builds a fresh factory whose renderView is null
     * until setRenderView runs again.
     */
    private static LogicFactory instance;

    private PDFRenderView renderView;

    /**
     * Synchronized so that concurrent first calls create only one factory.
     */
    public static synchronized LogicFactory getInstance()
    {
        if (instance == null)
        {
            instance = new LogicFactory();
        }
        return instance;
    }

    public void setRenderView(PDFRenderView renderView)
    {
        this.renderView = renderView;
    }

    /**
     * Passes the view's current base logic into the controller, so this must run after
     * createBaseLogic's result has been stored on the view, as setupLogic does. Run earlier, it
     * would get null, because releaseLogic has already cleared the old base logic.
     */
    public PageView createReadMgr(int mode)
    {
        switch (mode)
        {
            case 1:
                return new PageScrollController(this.renderView.getBaseLogic());
            case 2:
                return new ReflowPageRenderer(this.renderView.getBaseLogic());
            case 4:
                return new PageRenderLogic(this.renderView.getBaseLogic());
        }
        return null;
    }

    public GestureHandler createUiGesture(int mode)
    {
        GestureHandler gesture = null;
        switch (mode)
        {
            case 1:
                gesture = new ZoomGestureListener(this.renderView);
                break;
            case 2:
                gesture = new PageTouchHandler(this.renderView);
                break;
            case 4:
                gesture = new PdfPageGestureHandler(this.renderView);
        }
        return gesture;
    }

    /**
     * Modes 1 and 2 need the view's Context; mode 4 builds its logic without one.
     */
    public BasePageView createBaseLogic(int mode)
    {
        switch (mode)
        {
            case 1:
                return new PageNavigator(this.renderView.getContext());
            case 2:
                return new BaseLogic(this.renderView.getContext());
            case 4:
                return new PageLogic();
        }
        return null;
    }

    public static PageRenderCallback getNullScrollMgr()
    {
        return nullScrollMgr;
    }

    /**
     * Starts from the shared no-op manager, so unknown modes never return null here, unlike the
     * other create methods.
     */
    public PageRenderCallback createScrollMgr(int mode)
    {
        PageRenderCallback scrollMgr = getNullScrollMgr();
        switch (mode)
        {
            case 1:
                scrollMgr = new ZoomScrollGesture(this.renderView);
                break;
            case 2:
                scrollMgr = new PageFlipController(this.renderView);
                break;
            case 4:
                scrollMgr = new PageZoomController(this.renderView);
                break;
        }
        return scrollMgr;
    }

    /**
     * bgMode is the view's reading background mode, handed to the render manager at creation.
     * Later changes reach it through setMode in PDFRenderView_Logic.setReadBGMode.
     */
    public RenderManager createRender(int mode, int bgMode)
    {
        RenderManager render = null;
        switch (mode)
        {
            case 1:
                render = new BitmapLayer(this.renderView, bgMode);
                break;
            case 2:
                render = new PageShadowLayer(this.renderView, bgMode);
                break;
            case 4:
                render = new PageOverlay(this.renderView, bgMode);
        }
        return render;
    }

    /**
     * Drops the singleton reference only; components already created keep their view references.
     */
    @Override
    protected void onDetach()
    {
        instance = null;
    }
}
