package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.Observer;

import com.tordania.pdfview.reader.shell.annotation.widget.adapter.SlideParamStore;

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
        if (this.fragment.selectedIndex != state.tool) {
            // 工具栏
            this.fragment.selectedIndex = state.tool;
            // An adapter in the state wins; otherwise the cached settings for the new tool are
            // used, and selectAnnotationType is told the adapter came from the cache.
            if (state.adapter != null) {
                this.fragment.slideCallback = state.adapter;
            } else {
                this.fragment.slideCallback = SlideParamStore.getInstance().getParam(this.fragment.selectedIndex);
            }
            this.fragment.selectAnnotationType(state.tool, state.adapter == null);
            // The toolbar gets the adapter only after selectAnnotationType has run for the new tool.
            this.fragment.annotationVM.setAdapter(this.fragment.slideCallback);
        } else {
            // 工具栏显示或隐藏
            if (state.tool != AnnotationController.TOOL_NOTE) {
                // With the same tool, the state only toggles the panel, and tool 0 never opens or
                // closes it.
                if (state.toggledOff) {
                    this.fragment.hideWithAnimation();
                } else {
                    this.fragment.showWithAnimation();
                }
            }
        }
    }
}
