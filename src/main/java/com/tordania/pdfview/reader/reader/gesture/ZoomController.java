package com.tordania.pdfview.reader.reader.gesture;

/**
 * Contract for zooming about a pivot and computing scroll offsets.
 */
public interface ZoomController {

    void start();

    void zoomAt(float focusX, float focusY, float scaleFactor);

    float[] computeOffset(float stepX, float stepY, boolean animate);

    void stop();

    void finish();

    void setPivot(float focusX, float focusY);

    float computeZoom(float scaleFactor);

    void reset();
}
