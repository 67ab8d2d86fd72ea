/*
 * Runnable that makes its controller run a non-forced refresh, which recreates missing bitmaps
 * first.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

class DelayedRefreshTask implements Runnable {
    final HdBitmapController owner;

    DelayedRefreshTask(HdBitmapController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.refresh(false);
    }
}
