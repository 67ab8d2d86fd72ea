/*
 * Rebuilds the attached view in a fixed order: add the page choose button, schedule hiding, load
 * content, register listeners, then apply the current theme.
 */
package com.tordania.pdfview.reader.renderattached;

class RefreshRunnable implements Runnable {
    final AttachedViewBase attachedView;

    RefreshRunnable(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void run() {
        this.attachedView.addPageChooseButton();
        this.attachedView.scheduleHide();
        this.attachedView.initContent();
        this.attachedView.registerListeners();
        this.attachedView.onThemeChanged();
    }
}
