/*
 * Holds the four points of a cubic Bezier curve and estimates its length. setPoints returns this
 * for chaining; getLength samples the curve at t = 0, 0.1, up to 1 and adds the straight distances
 * between neighbouring samples. The four public point fields must be set before getLength.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.graphics.PointF;

public class CubicCurve {

    public PointF start;
    public PointF control1;
    public PointF control2;
    public PointF end;

    public CubicCurve setPoints(PointF start, PointF pointF1, PointF pointF2, PointF end) {
        this.start = start;
        this.control1 = pointF1;
        this.control2 = pointF2;
        this.end = end;
        return this;
    }

    // Approximates the curve length with 10 straight segments
    public float getLength() {
        double prevX = 0.0d;
        double prevY = 0.0d;
        float length = 0.0f;
        int i = 0;
        // Eleven samples give ten chords; a line from (0,0) to (30,0) with controls (10,0) and
        // (20,0) gives exactly 30.
        while (i <= 10) {
            double bezierCoordinate = bezierCoordinate(((float) i) / 10, this.start.x, this.control1.x, this.control2.x, this.end.x);
            double bezierCoordinate2 = bezierCoordinate(((float) i) / 10, this.start.y, this.control1.y, this.control2.y, this.end.y);
            // The first sample only seeds prevX and prevY.
            if (i > 0) {
                double dx = bezierCoordinate - prevX;
                double dy = bezierCoordinate2 - prevY;
                length += Math.sqrt((dx * dx) + (dy * dy));
            }
            i++;
            prevY = bezierCoordinate2;
            prevX = bezierCoordinate;
        }
        return length;
    }

    // Cubic Bezier value at t for the control values p0..p3
    private double bezierCoordinate(float t, float p0, float p1, float p2, float p3) {
        double first = p0;
        double time = t;
        double inverse = 1.0 - time;
        double last = p3 * t * t * t;
        // At t = 0.5 with values 0, 0, 30, 30 this gives 0 + 0 + 11.25 + 3.75 = 15.
        return first * inverse * inverse * inverse + p1 * 3.0 * inverse * inverse * time
                + p2 * 3.0 * inverse * time * time + last;
    }
}
