/*
 * Classifies a drawn Path as gesture 1, 2 or 3, or -1 when none fits, from its bounding box, its
 * endpoints and tangent angles sampled every 10 units along its length. classify fills the shared
 * bounds and PathMeasure, then hands off to detectCurve or checkTurnDirection. Those helpers read
 * that state, so they only give meaningful results right after classify has set the path.
 * getBounds exposes the same RectF, reflecting the last classify call.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

public class PathGestureClassifier {
    /**
     * Size threshold in path units: scale 2 gives 60, so widths under 20 are rejected and heights
     * under 60 can count as a flat stroke.
     */
    private final float minLength;

    private PathMeasure pathMeasure;
    private RectF bounds;

    /**
     * Scratch buffers reused by every getPosTan call in classify and both helpers.
     */
    private float[] tmpPos = new float[2];
    private float[] tmpTan = new float[2];

    PathGestureClassifier(float scale) {
        minLength = scale * 30;
        pathMeasure = new PathMeasure();
        bounds = new RectF();
    }

    // Returns -1 when the path is not recognized, otherwise the detected gesture type.
    public int classify(Path path) {
        if (path == null || path.isEmpty()) {
            return -1;
        }

        path.computeBounds(bounds, false);
        if (bounds.width() < minLength / 3) {
            return -1;
        }

        pathMeasure.setPath(path, false);

        // A low, open, single-contour stroke returns 1, and the bounds are trimmed to a band
        // minLength/3 tall above the bottom edge, which callers see through getBounds.
        if (bounds.height() < minLength && !pathMeasure.isClosed() && !pathMeasure.nextContour()) {
            bounds.top = bounds.bottom - minLength / 3;
            return 1;
        }

        float length = pathMeasure.getLength();

        pathMeasure.getPosTan(0, tmpPos, tmpTan);
        PointF start = new PointF(tmpPos[0], tmpPos[1]);
        pathMeasure.getPosTan(length, tmpPos, tmpTan);
        PointF end = new PointF(tmpPos[0], tmpPos[1]);

        double distance = distance(start, end);
        float W = bounds.width();
        // Exact float matches require the stroke to start on the left edge and end at the
        // top-right corner, with the gap between endpoints exceeding the width.
        if (distance > W && start.x == bounds.left && start.y != bounds.bottom && end.x == bounds.right && end.y == bounds.top)
            return detectCurve(length);

        // Endpoints closer than half the width, for example under 50 for a 100-wide box, send the
        // path to the turn check, which can only yield 3 or -1.
        if (distance < bounds.width() / 2) {
            int direction = checkTurnDirection(length);
            if (direction != -1)
                return direction;
        }

        return -1;
    }

    private int detectCurve(float length) {
        int intervals = 10;
        int state = 4;

        // Once a sampled angle goes negative, meaning the stroke moves up the screen because y
        // grows downward, the state becomes 3. After that, a positive angle right of the
        // horizontal center rejects the curve.
        for (int i = 0; i < length; i += intervals) {
            pathMeasure.getPosTan(i, tmpPos, tmpTan);
            float tan = (float) Math.toDegrees(Math.atan2(tmpTan[1], tmpTan[0]));
            float x = tmpPos[0];
            float y = tmpPos[1];

            if (state == 4 && tan < 0)
                state = 3;

            if (state == 4 && y < bounds.bottom) {
                if (tan < 0)
                    return -1;
            } else if (state == 3 && x > bounds.centerX() && tan > 0) {
                return -1;
            }
        }

        return 2;
    }

    private double distance(PointF p1, PointF p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    public RectF getBounds() {
        return bounds;
    }

    // Returns -1 once the tangent has turned back too often, otherwise 3.
    private int checkTurnDirection(float length) {
        int counter = 3;
        int direction = -1;
        float p = 0, prePrev = 0;
        for (float i = 0; i < length; i += 10) {
            pathMeasure.getPosTan(i, tmpPos, tmpTan);
            float current = (float) Math.toDegrees(Math.atan2(tmpTan[1], tmpTan[0]));
            if (current < 0)
                current += 360;

            // Comparisons start at i=30, when p and prePrev hold the samples from 20 and 10. The
            // first three distinct angles fix the direction: 1 if either step decreased, 2
            // otherwise. Each later two-step run against that direction uses up one of three
            // counts.
            if (i > 20) {
                if (direction == -1 && prePrev != p && p != current) {
                    if (current < p || p < prePrev)
                        direction = 1;
                    else
                        direction = 2;
                } else {
                    if (direction == 1) {
                        if (p < current && prePrev < p && --counter <= 0)
                            return -1;
                    } else {
                        if (p > current && prePrev > p && --counter <= 0)
                            return -1;
                    }
                }
            }
            prePrev = p;
            p = current;
        }

        return 3;
    }
}
