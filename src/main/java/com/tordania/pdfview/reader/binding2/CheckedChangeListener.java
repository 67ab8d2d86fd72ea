/*
 * Adapts CompoundButton check-state changes to a shared handler. Each event is tagged with the
 * item position fixed at construction, so one handler can serve several items and tell them apart
 * by position.
 */
package com.tordania.pdfview.reader.binding2;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final CheckedChangeHandler callback;

	final int position;

	public CheckedChangeListener(CheckedChangeHandler callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	public interface CheckedChangeHandler {
		public void onItemChecked(int position, CompoundButton compoundButton,
								  boolean isChecked);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Adds the stored position in front of the button and its new checked state, and passes
		// both through unchanged.
		this.callback.onItemChecked(position, compoundButton, isChecked);
	}

}
