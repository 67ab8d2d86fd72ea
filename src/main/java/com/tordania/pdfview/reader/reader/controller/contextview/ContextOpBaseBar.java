/*
 * Handles clicks on the arrow at one end of a scrolling button bar: each click scrolls the bar one
 * step, and the arrow flips once that step reaches an edge.
 */
package com.tordania.pdfview.reader.reader.controller.contextview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自己的左右switcher
 */
public class ContextOpBaseBar extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	public ContextOpBaseBarArrows arrows;
	private ContextOpBaseButtonBar buttonBar;

	protected ContextOpBaseBar() {
		super(null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	// 两头按钮点击的时候
	@Override
	public void onClick(View v) {
		if (v == arrows.getParent()) {
			// canScrollForward scrolls as a side effect; the arrow flips only when that step
			// reaches the right edge.
			if (arrows.isRollNext() && buttonBar.canScrollForward()) {
				arrows.showPrevious();
			} else if (!arrows.isRollNext() && buttonBar.canScrollBack()) {
				arrows.showNext();
			}
		}
	}

}
