/*
 * Task that asks the given manager to reposition the shared menu while it is showing.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

class PopupRefreshRunnable implements Runnable {
    final PopupMenuManager manager;

    PopupRefreshRunnable(PopupMenuManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.refreshMenu();
    }
}
