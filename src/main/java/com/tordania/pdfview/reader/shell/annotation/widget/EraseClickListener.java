/*
 * Click handler built with a DrawItemLayout for an erase control; each click only shows a short
 * "erase" toast through ToastUtil.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.view.View;

import com.tordania.pdfview.share.util.ToastUtil;

class EraseClickListener implements View.OnClickListener {

	final DrawItemLayout layout;

	EraseClickListener(DrawItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		ToastUtil.showShort(view.getContext(), "erase");
	}
}
