/*
 * Click handler built with a DrawItemLayout for a pen control; each click only shows a short "pen"
 * toast through ToastUtil.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.view.View;

import com.tordania.pdfview.share.util.ToastUtil;

class PenClickListener implements View.OnClickListener {

	final DrawItemLayout layout;

	PenClickListener(DrawItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		ToastUtil.showShort(view.getContext(), "pen");
	}
}
