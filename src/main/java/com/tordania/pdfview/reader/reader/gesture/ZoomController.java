package com.tordania.pdfview.reader.reader.gesture;

/**
 * Contract for zooming about a pivot and computing scroll offsets.
 */
public interface ZoomController {
    /** The content moved by the distance. */
    void onScrolled(float dx, float dy);

    /** The distance the content may move, as {dx, dy}. */
    float[] limitScroll(float dx, float dy, boolean fling);

    void beforeScroll();

    void afterScroll();

    /** The content was zoomed by the factor around the point. */
    void onZoomed(float scale, float focusX, float focusY);

    /** The factor the content may be zoomed by. */
    float limitZoom(float scale);

    void beforeZoom();

    void afterZoom();
}
