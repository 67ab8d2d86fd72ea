/*
 * Returns a rectangle's four corners as eight x,y values (top-left, top-right, bottom-left,
 * bottom-right), using width - 1 and height - 1 as the last pixel indexes.
 */
package com.tordania.pdfview.picture.convert;

public class CornerPoints {

    public static float[] rectCorners(float width, float height) {
        float[] points = new float[8];

        points[0] = 0;
        points[1] = 0;
        points[2] = width - 1;
        points[3] = 0;
        points[4] = 0;
        points[5] = height - 1;
        points[6] = width - 1;
        points[7] = height - 1;

        return points;
    }

}
