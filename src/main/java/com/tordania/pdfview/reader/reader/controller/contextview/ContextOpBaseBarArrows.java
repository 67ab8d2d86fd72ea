/*
 * Image view used as a two-state arrow. showNext shows the right-pointing image and sets rollNext
 * true, and showPrevious shows the left-pointing image and sets it false, each with a matching
 * spoken description. Both constructors start in the next state, and night mode tints the image
 * white.
 */
package com.tordania.pdfview.reader.reader.controller.contextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tordania.pdfview.reader.R;

@SuppressLint("AppCompatCustomView")
public class ContextOpBaseBarArrows extends ImageView {

	private boolean nightMode;
	/**
	 * True while the right-pointing image is shown; the bar's click handler reads it to choose
	 * which way to scroll.
	 */
	private boolean rollNext;

	public ContextOpBaseBarArrows(Context context) {
		super(context);

		showNext();
	}

	public ContextOpBaseBarArrows(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundDrawable(null);
		showNext();
	}

	public boolean isRollNext() {
		return rollNext;
	}

	public void setRollNext(boolean rollNext) {
		this.rollNext = rollNext;
	}

	public void showPrevious() {
		setRollNext(false);
		this.setImageResource(R.drawable.pdf_context_left_arrow_improve);
		// 设置无障碍服务关键字
		this.setContentDescription(this.getContext().getString(R.string.reader_public_previous));
	}

	public void showNext() {
		setRollNext(true);
		this.setImageResource(R.drawable.pdf_context_right_arrow_improve);
		// 设置无障碍服务关键字
		this.setContentDescription(this.getContext().getString(R.string.reader_public_next));
	}

	public void setNightMode(boolean isNight) {
		this.nightMode = isNight;
		if (nightMode) {
			this.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_white));
			invalidate();
		} else {
			this.clearColorFilter();
		}
	}

}
