/*
 * Static geometry helpers for RectF: tolerant comparison, Rect conversion, computing a clamped
 * center after scaling about a point, and canvas clipping that excludes a rectangle.
 * scaleAndClampRect scales into the static scratch rect and matrix, then passes the result to
 * centerOffset, so calls must not overlap across threads.
 */
package com.tordania.pdfview.reader.util;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.tordania.pdfview.share.util.DensityUtils;

/**
 * Utility methods for RectF
 */
public class RectUtils {

    private static final RectF scratchRect = new RectF();
    private static final Matrix scratchMatrix = new Matrix();

    public static boolean almostEqual(float f, float s) {
        // Inclusive tolerance of 0.001, so 1.0 and 1.001 compare equal.
        return Math.abs(f - s) <= 0.001f;
    }

    public static boolean equalsRect(RectF f, RectF s) {
        // A null on either side gives false, even when both are null.
        if (f == null || s == null) return false;
        return almostEqual(f.left, s.left) &&
                almostEqual(f.top, s.top) &&
                almostEqual(f.right, s.right) &&
                almostEqual(f.bottom, s.bottom);
    }

    public static RectF toRectF(Rect rect, RectF out) {
        // A null source yields null; a null out allocates a new RectF, so callers should use the
        // return value.
        if (rect == null) return null;
        if (out == null) out = new RectF();
        out.set(rect.left, rect.top, rect.right, rect.bottom);
        return out;
    }

    /**
     * 获取two centers之间的偏移量
     *
     * @param f first rect
     * @param t second rect
     * @return { offsetX , offsetY }
     */
    public static float[] centerOffset(RectF f, RectF t) {
        float fCenterX = f.centerX();
        float fCenterY = f.centerY();
        float tCenterX = t.centerX();
        float tCenterY = t.centerY();
        // When f and t have the same width, this is 0 and leftX becomes 0, so the returned x is
        // simply t's center x; the same holds for height and y.
        float canvasCenterX = (f.width() - t.width()) * 0.5f;
        float canvasCenterY = (f.height() - t.height()) * 0.5f;
        float realX = fCenterX - tCenterX;
        float realY = fCenterY - tCenterY;

        boolean xLessThanZero = realX < 0;
        boolean yLessThanZero = realY < 0;

        // The direction points back toward f: if f's center is left of t's, the offset is added,
        // otherwise subtracted.
        float xDirection = xLessThanZero ? 1 : -1;
        float yDirection = yLessThanZero ? 1 : -1;

        float centerW = t.width() * 0.5f;
        float centerH = t.height() * 0.5f;

        float leftX = canvasCenterX == 0f ? 0f : centerW * Math.abs(realX) / canvasCenterX;
        float leftY = canvasCenterY == 0f ? 0f : centerH * Math.abs(realY) / canvasCenterY;

        float finalCenterX = tCenterX + xDirection * leftX;
        float finalCenterY = tCenterY + yDirection * leftY;
        return new float[]{finalCenterX, finalCenterY};
    }

    /**
     * Scale and clamp rect according the center point.
     * @param r         : the origin rect
     * @param t         : the destination rect
     * @param scale     : the scale
     * @param scaleX    : the scale start x
     * @param scaleY    : the scale start y
     * @return {center x, center y}
     */
    public static float[] scaleAndClampRect(RectF r,
                                            RectF t,
                                            float scale,
                                            float scaleX,
                                            float scaleY) {

        if (r == null || t == null) {
            return null;
        }
        // Scales a copy of r about (scaleX, scaleY) into the scratch rect, leaving r unchanged.
        scratchMatrix.reset();

        scratchRect.set(r);
        scratchMatrix.postScale(scale, scale, scaleX, scaleY);
        scratchMatrix.mapRect(scratchRect);

        // Smaller than t: center it vertically; otherwise pull in a gapped edge. Example: t spans
        // 0..100 and the scaled rect 10..210, so it shifts up by 10 to 0..200.
        if (scratchRect.height() < t.height()) {
            scratchRect.offset(0, t.centerY() - scratchRect.centerY());
        } else if (scratchRect.top > t.top) {
            scratchRect.offset(0, t.top - scratchRect.top);
        } else if (scratchRect.bottom < t.bottom) {
            scratchRect.offset(0, t.bottom - scratchRect.bottom);
        }

        if (scratchRect.width() < t.width()) {
            scratchRect.offset(t.centerX() - scratchRect.centerX(), 0);
        } else if (scratchRect.left > t.left) {
            scratchRect.offset(t.left - scratchRect.left, 0);
        } else if (scratchRect.right < t.right) {
            scratchRect.offset(t.right - scratchRect.right, 0);
        }

        // Compares the unscaled source with the clamped result, not with t.
        return centerOffset(r, scratchRect);
    }

    public static boolean canUseClipDifference(Canvas c) {
        boolean canUse = true;
        // Below Jelly Bean MR2, a hardware-accelerated canvas gets false; every other case gets
        // true.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (DensityUtils.isHardwareAccelerated(c)) {
                canUse = false;
            }
        }
        return canUse;
    }

    public static void clipOutRect(Canvas c, RectF rect) {
        clipOutRect(c, rect, 0, 0);
    }

    public static void clipOutRect(Canvas c, RectF rect, int dx, int dy) {
        // Shrinks the rect by dx and dy for the clip, then insets it back, so the caller's rect is
        // temporarily mutated.
        rect.inset(dx, dy);
        c.clipRect(rect, Region.Op.DIFFERENCE);
        rect.inset(-dx, -dy);
    }
}
