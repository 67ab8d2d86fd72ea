/*
 * Runnable that adds a FloatingWindow's view to the window, for a show deferred until attach.
 */
package com.tordania.pdfview.reader.common.reader.popup;

class ShowPopupTask implements Runnable {

	final FloatingWindow popup;
	
	ShowPopupTask(FloatingWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void run() {
		popup.addToWindow();
	}
	
}
