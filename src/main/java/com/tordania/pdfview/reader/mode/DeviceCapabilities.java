package com.tordania.pdfview.reader.mode;

import android.util.SparseArray;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.controller.LinkAction;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理布局状态和阅读模式的切换
 */
public class DeviceCapabilities extends BaseController implements LinkAction {
    // 单例实例
    private static DeviceCapabilities instance;
    // 初始阅读模式
    private int initialMode = 0;
    // 当前阅读模式
    private int mode = 0;
    // 上一个阅读模式
    private int previousMode = 0;
    // 当前布局状态
    private int layoutState = 0;
    // 上一个布局状态
    private int previousLayoutState = 0;
    // 模式变化监听器列表
    private CopyOnWriteArrayList<ModeChangeListener> modeListeners = new CopyOnWriteArrayList<ModeChangeListener>();
    // 布局变化监听器列表
    private CopyOnWriteArrayList<LayoutChangeListener> layoutListeners = new CopyOnWriteArrayList<LayoutChangeListener>();
    // 模式处理器映射表
    private SparseArray<LinkAction> modeHandlers = new SparseArray<LinkAction>(3);


    /**
     * 获取单例实例
     * @return DeviceCapabilities实例
     */
    public synchronized static DeviceCapabilities getInstance() {
        // Lazily created under the class lock. onDetach clears it, so the next call builds a fresh
        // controller.
        if (instance == null) {
            instance = new DeviceCapabilities();
        }
        return instance;
    }


    /**
     * 通知所有布局监听器布局状态已改变
     */
    private void notifyLayoutListeners() {
        for (LayoutChangeListener listener : layoutListeners) {
            // previousLayoutState is already updated, so listeners receive the old and new state.
            listener.onLayoutChanged(previousLayoutState, layoutState);
        }
    }

    @Override
    public void attach(PDFReader reader) {
        super.attach(reader);
        // Attaching starts in layout state 1, the same default setMode uses. Listeners hear of it
        // only if the state differed.
        setLayoutState(1);
    }

    /**
     * 获取当前阅读模式
     * @return 当前模式
     */
    public int getMode() {
        return mode;
    }


    /**
     * 判断是否为单页布局
     * @return true表示单页布局
     */
    public boolean isSingleLayout() {
        return layoutState == 2;
    }

    /**
     * 判断是否为分页模式
     * @return true表示分页模式，false表示其他模式
     */
    public boolean isPagedMode() {
        return mode == 1;
    }

    /**
     * 判断是否为滚动模式
     * @return true表示滚动模式，false表示其他模式
     */
    public boolean isScrollMode() {
        return mode == 2;
    }

    /**
     * 判断是否为双页布局
     * @return true表示双页布局，false表示其他布局
     */
    public boolean isTwoPageLayout() {
        return 4 == layoutState;
    }

    /**
     * 判断是否为回流模式
     * @return true表示回流模式，false表示其他模式
     */
    public boolean isReflowMode() {
        return mode == 4;
    }

    /**
     * 设置布局状态
     * @param newState 新的布局状态
     * @return true表示布局状态已改变，false表示布局状态未改变
     */
    public boolean setLayoutState(int newState) {
        // Repeated calls with the current state are ignored and notify no one.
        if (layoutState != newState) {
            previousLayoutState = layoutState;
            layoutState = newState;
            notifyLayoutListeners();
            return true;
        }
        return false;
    }


    /**
     * 添加模式变化监听器
     * @param listener 要添加的监听器
     */
    public void addModeListener(ModeChangeListener listener) {
        modeListeners.add(listener);
    }

    /**
     * 注册模式处理器
     * @param modeType 模式类型
     * @param handler 对应的模式处理器
     */
    public void registerModeHandler(int modeType, LinkAction handler) {
        modeHandlers.put(modeType, handler);
    }

    /**
     * 移除模式变化监听器
     * @param listener 要移除的监听器
     */
    public void removeModeListener(ModeChangeListener listener) {
        modeListeners.remove(listener);
    }


    /** Nothing can be selected or marked while no document is shown. */
    public boolean isReadOnly() {
        return !DocumentManager.getInstance().isLocked();
    }

    /** Long presses draw gestures instead of selecting while gesture reading is on. */
    public boolean isSelectionDisabled() {
        return ReaderState.getInstance().isGestureSelected();
    }

    /** While annotating, taps on markups belong to the annotation tools. */
    public boolean isMarkupHitDisabled() {
        return ReaderState.getInstance().isAnnotationOn();
    }

    /** In split-screen the window is too small to hide the bars on every scroll. */
    public boolean isRestricted() {
        return reader != null && DensityUtils.isInMultiWindowMode(reader);
    }

    /** A phone held sideways has so little height that any scroll hides the bars. */
    public boolean isAlwaysFullScreen() {
        return reader != null && DensityUtils.isPhone(reader) && DensityUtils.isLandscape(reader);
    }

    /** Paging forward past the last page shows the bars again. */
    public void onReachEnd() {
        ReaderState.getInstance().setFullScreen(false);
    }

    /**
     * 注销模式处理器
     * @param modeType 要注销的模式类型
     */
    public void unregisterModeHandler(int modeType) {
        modeHandlers.remove(modeType);
    }

    /**
     * 设置模式并使用默认布局状态
     * @param newMode 新的阅读模式
     */
    public void setMode(int newMode) {
        setModeAndState(newMode, 1);
    }

    /**
     * 设置模式和布局状态
     * @param newMode 新的阅读模式
     * @param newState 新的布局状态
     */
    public void setModeAndState(int newMode, int newState) {
        setModeWithCallback(newMode, newState, null);
    }


    /**
     * 设置模式和布局状态，并跳转到指定位置
     * @param newMode 新的阅读模式
     * @param newState 新的布局状态
     * @param target 切换后的跳转目标
     */
    public void setModeWithCallback(int newMode, int newState, JumpTarget target) {
        switchMode(newMode, newState, target, null);
    }

    /**
     * 切换模式核心方法
     * @param newMode 新的阅读模式
     * @param newState 新的布局状态
     * @param target 切换后的跳转目标
     * @param task 切换完成后要执行的任务
     */
    public void switchMode(int newMode, int newState, JumpTarget target, Runnable task) {
        // Mode 0 is treated as unset and mapped to mode 1, the paged mode.
        if (newMode == 0) {
            newMode = 1;
        }
        // initialMode keeps the first requested mode, even if applying it is skipped later.
        if (initialMode == 0) {
            initialMode = newMode;
        }
        // Layout is applied before the mode check, so a call with the current mode still changes
        // the layout.
        setLayoutState(newState);
        if (mode != newMode) {
            applyMode(newMode, target);
            // The task runs whenever the mode differed, whether or not applyMode got past its
            // guards.
            if (task != null) {
                task.run();
            }
        }
    }


    /**
     * 应用新的阅读模式
     * @param newMode 要应用的新模式
     * @param target 跳转目标，为空时按模式变化调整页面
     */
    private void applyMode(int newMode, JumpTarget target) {
        // Both guards return before anything changes and notify nobody. A later switchMode to the
        // same mode will therefore try again.
        if (!DocumentManager.getInstance().isLocked()) return;

        PDFRenderView_Logic pdfRenderView_Logic = OverlayManager.getInstance().getOverlay().getRenderLogic();
        if (pdfRenderView_Logic == null) return;
        // Listeners are told before the fields change, so getMode() still returns the old mode
        // here.
        for (ModeChangeListener listener : modeListeners) {
            listener.onModeChanging(mode, newMode);
        }
        previousMode = mode;
        mode = newMode;
        // The render logic switches between the two listener passes, after the fields hold the new
        // mode.
        pdfRenderView_Logic.changeMode(previousMode, mode);
        for (ModeChangeListener listener : modeListeners) {
            listener.onModeChanged(previousMode, mode);
        }

        // An explicit target takes priority. Otherwise the page position is adjusted from the old
        // and new modes.
        if (target != null) {
            OverlayManager.getInstance().getOverlay().getRenderLogic().getReadMgr().jumpTo(target,null);
        } else {
            OverlayManager.getInstance().getOverlay().getRenderLogic().applyPageAction(previousMode, mode);
        }

    }


    @Override
    protected void onDetach() {
        modeListeners.clear();
        modeHandlers.clear();
        // The singleton is dropped so getInstance() creates a new controller after detach.
        instance = null;
    }
}
