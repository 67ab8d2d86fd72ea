package com.tordania.pdfview.reader.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Matrix utilities
 */
public class GeometryUtils {

    /**
     * Method that applies inverse of m to src and stores it in dst
     *
     * @param dst dst
     * @param src src
     * @param m   m
     */
    public static void mapRectInverse(RectF dst, RectF src, float[] m) {
        dst.left = (src.left - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X];
        dst.right = (src.right - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X];
        dst.top = (src.top - m[Matrix.MTRANS_Y]) / m[Matrix.MSCALE_Y];
        dst.bottom = (src.bottom - m[Matrix.MTRANS_Y]) / m[Matrix.MSCALE_Y];
    }

    /**
     * Method that applies matrix to point store result to point
     *
     * @param matrix matrix
     * @param point  point
     */
    public static void mapPointInPlace(Matrix matrix, PointF point) {
        final float[] ptArray = new float[2];
        ptArray[0] = point.x;
        ptArray[1] = point.y;
        matrix.mapPoints(ptArray);
        point.x = ptArray[0];
        point.y = ptArray[1];
    }
}
