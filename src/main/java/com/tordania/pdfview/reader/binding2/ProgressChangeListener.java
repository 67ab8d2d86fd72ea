/*
 * Adapts data-binding SeekBar progress events to a shared handler. Each event is tagged with the
 * item position fixed at construction, so one handler can serve several items.
 */
package com.tordania.pdfview.reader.binding2;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

public final class ProgressChangeListener implements
		SeekBarBindingAdapter.OnProgressChanged {
	final ProgressChangeHandler callback;

	final int position;

	public ProgressChangeListener(ProgressChangeHandler callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	public interface ProgressChangeHandler {
		/**
		 * Parameter i receives the new progress value and b receives the fromUser flag from
		 * onProgressChanged.
		 */
		public void onItemProgressChanged(int position, SeekBar view, int i,
										  boolean b);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		// Passes the progress and fromUser arguments straight through, in the same order, after
		// the stored position.
		this.callback.onItemProgressChanged(this.position, seekBar, progress,
				fromUser);
	}

}
