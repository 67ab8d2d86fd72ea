/*
 * Runs the delayed page-number update that AttachedViewBase.scheduleHide posts.
 */
package com.tordania.pdfview.reader.renderattached;

 class PageRefreshRunnable implements Runnable {
    final AttachedViewBase attachedView;

    PageRefreshRunnable(AttachedViewBase util) {
		attachedView = util;
	}

	@Override
	public void run() {
		attachedView.notifyPageChanged();
	}

}
