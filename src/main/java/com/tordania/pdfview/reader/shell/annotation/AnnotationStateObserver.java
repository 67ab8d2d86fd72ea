package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.Observer;

import com.tordania.pdfview.reader.shell.annotation.widget.adapter.ToolSettingCache;

/**
 * 状态变化 → 汇聚动作进行联动 + 执行
 */
class AnnotationStateObserver implements Observer<AnnotationVM.AnnotationState> {
    /**
     * Observes annotation state and syncs the fragment's current tool, tool adapter and panel
     * visibility to it.
     */
    final AnnotationFragment fragment;

    AnnotationStateObserver(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AnnotationVM.AnnotationState state) {
        if (state == null) {
            return;
        }
        // 判断工具是否有变化
        if (this.fragment.currentTool != state.tool) {
            // 工具栏
            this.fragment.currentTool = state.tool;
            // An adapter in the state wins; otherwise the cached settings for the new tool are
            // used, and onToolChanged is told the adapter came from the cache.
            if (state.adapter != null) {
                this.fragment.toolAdapter = state.adapter;
            } else {
                this.fragment.toolAdapter = ToolSettingCache.getInstance().getSettings(this.fragment.currentTool);
            }
            this.fragment.onToolChanged(state.tool, state.adapter == null);
            // The toolbar gets the adapter only after onToolChanged has run for the new tool.
            this.fragment.toolbar.setAdapter(this.fragment.toolAdapter);
        } else {
            // 工具栏显示或隐藏
            if (state.tool != 0) {
                // With the same tool, the state only toggles the panel, and tool 0 never opens or
                // closes it.
                if (state.toggledOff) {
                    this.fragment.hidePanel();
                } else {
                    this.fragment.showPanel();
                }
            }
        }
    }
}
