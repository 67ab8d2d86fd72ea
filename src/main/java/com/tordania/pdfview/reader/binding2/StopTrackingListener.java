/*
 * Adapts data-binding SeekBar stop-tracking events to a shared handler. Each event carries the
 * item position fixed at construction, so one handler can serve several items.
 */
package com.tordania.pdfview.reader.binding2;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

public final class StopTrackingListener implements
		SeekBarBindingAdapter.OnStopTrackingTouch {
	final StopTrackingHandler callback;

	final int position;

	public StopTrackingListener(StopTrackingHandler callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	public interface StopTrackingHandler {
		public void onItemTrackingStopped(int position, SeekBar view);
	}

	@Override
	public void onStopTrackingTouch(SeekBar view) {
		// Reports only the position and the seek bar; the final progress must be read from the
		// view.
		this.callback.onItemTrackingStopped(position, view);
	}

}
