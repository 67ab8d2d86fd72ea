/*
 * Delayed check posted by BaseLogic.scheduleSizeCheck. It compares the centre bitmap with the
 * latest pageRectF and asks the renderer to resize when they differ.
 */
package com.tordania.pdfview.reader.reader.zoom;

class ReflowSizeCheckTask implements Runnable {
    final BaseLogic owner;

    ReflowSizeCheckTask(BaseLogic logic) {
        owner = logic;
    }

    @Override
    public void run() {
        final int[] pageSize = new int[2];
        owner.renderer.fillPageSize(pageSize);
        final boolean sizeChanged = pageSize[0] != (int) owner.pageRectF.height() || pageSize[1] != (int) owner.pageRectF.width();
        if (sizeChanged) {
            // updateSize does nothing while the renderer is busy; pendingRect is cleared either
            // way.
            owner.renderer.updateSize((int) owner.pageRectF.width(), (int) owner.pageRectF.height());
        }
        owner.pendingRect = null;
    }
}
