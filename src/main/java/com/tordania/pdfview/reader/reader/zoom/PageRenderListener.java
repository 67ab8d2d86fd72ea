/*
 * Callbacks from PageRenderer for each slot's result, for a failed slot, and for each reset of
 * slot states.
 */
package com.tordania.pdfview.reader.reader.zoom;

import com.tordania.pdfview.reader.reflow.render.RenderBuffer;

public interface PageRenderListener {
    void onSlotRendered(RenderBuffer frame);

    void onLoadError(int slot);

    void onSlotPrepared(RenderBuffer frame);

    void onSlotCleared(RenderBuffer frame);

    void onRenderFinished();
}
