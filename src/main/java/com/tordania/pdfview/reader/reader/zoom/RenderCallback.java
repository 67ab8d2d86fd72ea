/*
 * Receives BaseLogic's scroll offsets, bitmaps for the centre and neighbour pages, load failures
 * and render completion, so a view can draw without calling PageRenderer.
 */
package com.tordania.pdfview.reader.reader.zoom;

import android.graphics.Bitmap;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

public interface RenderCallback {
    void onScaleChanged(final float offset);

    void onScaleChangedAnimated(final float offset, final boolean animated);

    void onPageReady(final ScreenIndex page, Bitmap data);

    void onLoadError(final int slot);

    void onPageNext(final ScreenIndex page, Bitmap data);

    void onPagePrev(final ScreenIndex page, Bitmap data);

    void onRenderFinished();
}
