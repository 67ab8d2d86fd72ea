/*
 * A task that PDFAnnotationView posts to ReaderState's suspended queue; when it runs, it closes
 * that view's editor, but only while night mode is on.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import com.tordania.pdfview.reader.state.ReaderState;

class DismissRunnable implements Runnable {

	final PDFAnnotationView view;

	DismissRunnable(PDFAnnotationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (ReaderState.getInstance().isNightMode()) {
			view.closeEditor();
		}
	}
}
