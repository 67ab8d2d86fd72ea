package com.tordania.pdfview.reader.reader.hd.reader.tile;

import cn.norvavio.moffice.pdf.core.std.Completion;

/**
 * Completion that frees both of its controller's HD bitmaps, with no later refresh.
 */
class RecycleCallback implements Completion {

	final HdBitmapController owner;

	RecycleCallback(HdBitmapController owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		owner.recycleBitmaps();
	}
}
