/*
 * Toolbar item that inflates pdf_annotation_draw_item and wires its pen and eraser images to click
 * listeners given this layout. Every leaf view is then forced to the shared item width.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnoDrawBaseBinding;

/**
 * 注释绘制工具类
 */
public class DrawItemLayout extends
        AbstractAnnotationLayout<AnnoDrawBaseBinding> {

    public DrawItemLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawItemLayout(Context context) {
        this(context, null);
    }

    @Override
    public int getContainLayout() {
        return R.layout.pdf_annotation_draw_item;
    }

    @Override
    public void onContentInflated(View contentView) {
        // The binding is already set here, since the base class calls this right after inflation.
        getBinding().penImage.setOnClickListener(new PenClickListener(this));
        getBinding().eraserImage.setOnClickListener(new EraseClickListener(
                this));
    }
}
