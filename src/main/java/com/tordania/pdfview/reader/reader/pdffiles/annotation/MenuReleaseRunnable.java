/*
 * Delayed task that shows the menu for the pending static callback, then clears that callback.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

final class MenuReleaseRunnable implements Runnable {
    @Override
    public void run() {
        PopupMenuManager.showMenu(PopupMenuManager.callback);
        PopupMenuManager.callback = null;
    }
}
