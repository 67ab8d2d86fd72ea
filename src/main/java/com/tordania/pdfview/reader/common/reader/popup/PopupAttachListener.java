/*
 * Completes a deferred FloatingWindow show: once the overlay frame attaches, posts the popup's
 * pending task to TaskExecutor and unregisters itself.
 */
package com.tordania.pdfview.reader.common.reader.popup;

import android.view.View;

import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.share.util.TaskExecutor;

class PopupAttachListener implements PDFFrameLayout.AttachListener {

	final FloatingWindow popup;

	PopupAttachListener(FloatingWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onViewAttachedToWindow(View v) {
		if (popup.pendingShow != null) {
			TaskExecutor.getInstance().post(popup.pendingShow);
		}
		// Unregisters even when no task is pending, so later attaches do nothing.
		popup.frame.removeAttachListener(popup.attachListener);
	}

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
