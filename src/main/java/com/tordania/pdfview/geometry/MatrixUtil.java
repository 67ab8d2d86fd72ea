package com.tordania.pdfview.geometry;

/**
 * Zoom maths for a view whose content is placed by row-major 3x3 matrix values (scale at 0 and 4,
 * translation at 2 and 5, as PageLayout.getMatrixValues holds them).
 */
public final class MatrixUtil {
    private MatrixUtil() {
    }

    /**
     * The screen focus for zooming the view (current scale values[0], base scale baseScale) by
     * zoom so the content under (x, y) stays under (x, y). The view scales screen points about the
     * focus f: p -> f + (p - f) * zoom, and p is left in place only when f == p, so for any matrix
     * and level the focus is the point itself.
     */
    public static float[] mapZoomCenter(float[] values, float baseScale, float zoom, float x, float y) {
        // values, baseScale and zoom leave the result alone: a touch at (120, 300) zooms about
        // (120, 300) at any scale.
        return new float[]{x, y};
    }
}
