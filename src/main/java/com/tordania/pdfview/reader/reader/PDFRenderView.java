/*
 * Top of the render-view chain: it routes each touch event either to the document's controller
 * views or to the normal View dispatch, and it exposes screenshot and window-position helpers. On
 * construction it registers itself with LogicFactory, so mode components are built against it. It
 * also adds a DrawWindowListener to DrawWindowManager, so window-size changes trigger a relayout.
 * Touch routing keeps state across one gesture: passToSuper is decided on each down or
 * pointer-down event and cleared when a controller takes over. onTouchEvent hands events that
 * reach this view to the current mode's UI gesture handler.
 */
package com.tordania.pdfview.reader.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;

/**
 * PDF渲染视图 - 继承体系最顶层
 *
 * 继承: PDFRenderView < PDFRenderView_NestedScrollingChild < PDFRenderView_Logic < PDFRenderView_Surface
 *
 * 核心职责:
 * 1. 处理触摸事件分发（是否由控制器拦截）
 * 2. 作为 NestedScrolling 子视图参与嵌套滚动
 * 3. 管理绘制监听器（当 PDF 页尺寸变化时调整布局）
 * 4. 生成截图
 */
public class PDFRenderView extends PDFRenderView_NestedScrollingChild {
    private long lastTime = -1L;
    // 触摸是否被控制器视图拦截
    private boolean touchOwned;
    // 是否需要将触摸事件传递给 super
    private boolean passToSuper;
    // 快速滚动条是否显示
    private boolean fastScrollBarShowing = false;
    // 是否禁用触摸事件
    private boolean disableTouch = false;
    // 窗口内的位置
    private int[] locInWindow = new int[2];
    // 绘制窗口监听器（用于监听页面尺寸变化）
    private DrawCallback drawWindowListener;

    public PDFRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawWindowListener = new DrawWindowListener(this);
        initListeners();
    }

    public PDFRenderView(Context context, AttributeSet attrs, int defAttrs) {
        super(context, attrs, defAttrs);
        this.drawWindowListener = new DrawWindowListener(this);
        initListeners();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 将自己注册到 LogicFactory 的单例中
        LogicFactory.getInstance().setRenderView(this);
        // 将监听器注册到 DrawWindowManager
        DrawWindowManager.getInstance().addDrawListener(this.drawWindowListener);
    }

    /**
     * 分发触摸事件
     * 1. 判断是否在顶部（禁用状态）
     * 2. 判断控制器视图是否拦截
     * 3. 将事件分发给 super（如果未被拦截）
     * 4. 返回是否被处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 1. 判断是否为 ACTION_DOWN
        int i = event.getActionMasked();
        boolean isDown;
        if (i == MotionEvent.ACTION_DOWN) {
            isDown = true;
        } else {
            isDown = false;
        }
        // 2. 判断是否为 ACTION_UP
        int j = event.getActionMasked();
        boolean isUp;
        if (j == MotionEvent.ACTION_UP) {
            isUp = true;
        } else {
            isUp = false;
        }
        // 3. 判断是否为 ACTION_CANCEL
        int k = event.getActionMasked();

        boolean owned = false;
        boolean isCancel;
        if (k == MotionEvent.ACTION_CANCEL) {
            isCancel = true;
        } else {
            isCancel = false;
        }
        // 4. 计算相对于 padding 的位置
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        offsetEvent.offsetLocation(-getPaddingLeft(), -getPaddingTop());

        // 5. 如果是 DOWN 事件且 (禁用触摸 或 在顶部区域)，不处理
        if ((isDown) && ((this.disableTouch) || (offsetEvent.getY() <= 0.0F))) {
            offsetEvent.recycle();
            return false;
        }

        // 6. 判断是否在控制器视图中
        boolean hitController = (DocumentManager.getInstance().isLocked()) && (getControllerViews() != null)
                && (getControllerViews().onTouchDispatch(offsetEvent));

        // 7. 如果是 DOWN 事件或指针按下，设置是否传给 super
        if ((isDown) || (i == MotionEvent.ACTION_POINTER_DOWN)) {
            this.passToSuper = (!hitController);
        }

        // 8. 非抬起、非取消且触摸在控制器上时，设置被拥有标志
        if ((!isCancel) && (!isUp) && (hitController)) {
            owned = true;
        }
        this.touchOwned = owned;
        // The padding offset is undone before super sees the event, so super and its children get
        // the original coordinates while controllers got padding-relative ones.
        offsetEvent.offsetLocation(getPaddingLeft(), getPaddingTop());

        // 9. 未被控制器拦截时将事件传递给 super
        boolean handled = (!hitController) && (this.passToSuper) ? super.dispatchTouchEvent(offsetEvent) : false;

        // 10. 如果控制器拦截了，向 super 发送 CANCEL 事件
        if ((hitController) && (!isDown) && (this.passToSuper)) {
            this.passToSuper = false;
            offsetEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(offsetEvent);
        }

        offsetEvent.recycle();
        // 如果控制器拦截或 super 处理了，返回 true
        return (hitController) || (handled);
    }

    /**
     * 返回快速滚动条是否显示
     */
    public boolean isFastScrollBarShowing() {
        return this.fastScrollBarShowing;
    }

    /**
     * 获取视图在窗口中的位置
     */
    public int[] getLocInWindow() {
        // Fills and returns the same array on every call, so a caller that keeps it sees it
        // overwritten by the next call.
        getLocationInWindow(this.locInWindow);
        return this.locInWindow;
    }

    /**
     * 获取当前页面的截图
     * @return Bitmap 截图位图
     */
    public Bitmap getScreenshort() {
        // Needs a laid-out view, since Bitmap.createBitmap throws for zero width or height.
        // RGB_565 has no alpha and no background color is filled here, so only what the render
        // manager paints for the page rect appears.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawContent(canvas, PdfViewSettings.getInstance().getPageRect());
        return bitmap;
    }

    /**
     * 处理触摸事件（交给 UI 手势处理器）
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Gets only events that the View dispatch delivers to this view. With no gesture handler,
        // before a mode is set, events are not consumed.
        return ((this.uiGesture != null) && (this.uiGesture.handleTouch(event)));
    }

    /**
     * 设置是否禁用触摸
     */
    public void setDisableTouch(boolean disable) {
        this.disableTouch = disable;
    }

    /**
     * 设置快速滚动条是否显示
     */
    public void setFastScrollBarShowing(boolean showing) {
        this.fastScrollBarShowing = showing;
    }
}
