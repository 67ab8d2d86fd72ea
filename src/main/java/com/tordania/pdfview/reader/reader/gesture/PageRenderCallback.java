package com.tordania.pdfview.reader.reader.gesture;

import editors.ads.disposal.Disposable;

/**
 * Zoom and scroll operations for a page view. Being Disposable, it must be released by its owner.
 */
public interface PageRenderCallback  extends Disposable{

    boolean zoomAt(float x, float y, float zoomFactor);

    boolean zoomAt(float x, float y, int screenZoomFactor);

    boolean zoomAt(float x, float y, boolean zoomIn);

    boolean setParams(TextPositionHelper scaleParams);

    boolean setEnabled(boolean enabled);

    void reset();

    void scrollTo(float velocityX, float velocityY);

    boolean canScrollLeft();

    boolean canScrollRight();

    boolean canScrollVertically();

    void stopAnimation();

    float getScale();

    void refresh();
}
