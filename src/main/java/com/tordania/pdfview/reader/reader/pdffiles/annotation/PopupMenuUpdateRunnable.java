/*
 * Task that moves the given popup menu to its callback's current anchor, or dismisses it.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

class PopupMenuUpdateRunnable implements Runnable {
    final PopupMenu menu;

    PopupMenuUpdateRunnable(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.updatePosition();
    }
}
