/*
 * DeviceCapabilities calls this with the old and new state after setLayoutState changes the state.
 */
package com.tordania.pdfview.reader.mode;

/**
 * 布局状态改变时通知监听器
 */
public interface LayoutChangeListener {
    public void onLayoutChanged(int oldState, int newState);
}
