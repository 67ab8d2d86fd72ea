package com.tordania.pdfview.reader.reader.hd.reader.tile;

import cn.norvavio.moffice.pdf.core.std.c_2;

/**
 * Callback used on release that only frees the controller's bitmaps.
 */
class RecycleCallback implements c_2 {

	final HdBitmapController owner;

	RecycleCallback(HdBitmapController owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		owner.recycleBitmaps();
	}
}
