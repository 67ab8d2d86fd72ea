/*
 * Applies a colour or width pick from the slide panel to the active annotation tool and records it
 * in the fragment's adapter, creating that adapter on first use. Nothing happens when no tool is
 * active.
 */
package com.tordania.pdfview.reader.shell.annotation;

import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.SlideAdapter;

class SlideSelectionListener implements SlideAdapter.OnItemSelectedListener {
    final AnnotationFragment fragment;

    SlideSelectionListener(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(InkSettingEvent inkSettingEvent) {
        AnnotationHandler annotationHandler = AnnotationController.getInstance().getCurrentTool();
        if (annotationHandler == null) {
            return;
        }
        // 设置画笔颜色和粗细
        annotationHandler.onAction(inkSettingEvent);
        if (this.fragment.slideCallback == null) {
            this.fragment.slideCallback = new AnnotationToolAdapter();
        }
        // Type 4 stores the event's colour and type 5 its weight; other types still reach the tool
        // but leave the adapter unchanged.
        if (inkSettingEvent.type == 4) {
            this.fragment.slideCallback.color = inkSettingEvent.color;
        } else if (inkSettingEvent.type == 5) {
            this.fragment.slideCallback.weight = inkSettingEvent.weight;
        }
        // When the tool's type is 1, the view model's eraser is also switched off after the
        // change.
        if (1 == annotationHandler.getType()) {
            this.fragment.annotationVM.disableEraser();
        }
    }
}
