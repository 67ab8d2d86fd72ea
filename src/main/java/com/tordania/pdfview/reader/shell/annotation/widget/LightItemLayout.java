/*
 * Toolbar item that inflates pdf_annotation_light_item and wires its check mark to a
 * LightClickListener given this layout. Every leaf view is then forced to the shared item width.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BaseCheckMarkBinding;

/**
 * 注释亮条目类
 */
public class LightItemLayout extends AbstractAnnotationLayout<BaseCheckMarkBinding> {

	public LightItemLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LightItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LightItemLayout(Context context) {
		this(context, null);
	}

	@Override
	public int getContainLayout() {
		return R.layout.pdf_annotation_light_item;
	}

	@Override
	public void onContentInflated(View contentView) {
		// Safe to dereference the binding here, since the base class calls this only after a
		// successful inflation.
		getBinding().checkMark.setOnClickListener(new LightClickListener(this));
	}

}
