/*
 * Runnable that clears the owning zoom gesture's resetting flag when it runs.
 */
package com.tordania.pdfview.reader.reader.gesture.zoom;

class ResetFlagTask implements Runnable {
    final ZoomScrollGesture outer;

    ResetFlagTask(ZoomScrollGesture outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.resetting = false;
    }
}
