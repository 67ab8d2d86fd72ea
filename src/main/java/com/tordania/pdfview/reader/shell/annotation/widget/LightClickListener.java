/*
 * Click handler for a light control that shows a short "light" toast on each click.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.view.View;

import com.tordania.pdfview.share.util.ToastUtil;

class LightClickListener implements View.OnClickListener {

	final LightItemLayout layout;

	LightClickListener(LightItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		ToastUtil.showShort(view.getContext(), "light");
		// The check mark is reset before check is called, so it goes through its check again on
		// every click, even if it was already checked.
		layout.getBinding().checkMark.reset();
		layout.getBinding().checkMark.check();
	}
}
