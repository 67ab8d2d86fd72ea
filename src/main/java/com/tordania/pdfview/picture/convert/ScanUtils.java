/*
 * Bitmap helpers for the scan pipeline: corner detection through the shared detector with a
 * CornerPoints.rectCorners fallback, perspective correction with two fallbacks, and per-pixel mode
 * filters. detectCorners and transformBitmap reject null or recycled bitmaps through checkBitmap
 * before doing any work.
 */
package com.tordania.pdfview.picture.convert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tordania.pdfview.picture.detect.DetectorHolder;
import com.pdff.readerrr.scann.Scanner;

import editors.ads.crypto.Logger;

public class ScanUtils {
    public static final String TAG = "l";

    /**
     * The detector is initialized before use. Any exception or a null result falls back to
     * CornerPoints.rectCorners for the bitmap's width and height.
     */
    public static float[] detectCorners(Context context, Bitmap bitmap) {
        checkBitmap(bitmap);
        float[] points;

        try {
            DetectorHolder.getInstance().ensureInitialized();
            points = DetectorHolder.getInstance().getDetector().detectCorners(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, "detect faild");
            points = null;
        }

        if (points == null) {
            points = CornerPoints.rectCorners(bitmap.getWidth(), bitmap.getHeight());
        }

        return points;
    }

    /**
     * Tries the detector's transform, then Scanner.perspectiveTransform with the eight values, and
     * finally a plain crop of the axis-aligned rectangle from the first point (indices 0 and 1) to
     * the fourth (indices 6 and 7).
     */
    public static Bitmap transformBitmap(Context context, Bitmap bitmap, float[] points) {
        checkBitmap(bitmap);

        Logger.debug(TAG, "transform src width : " + bitmap.getWidth() + "; height : " + bitmap.getHeight());

        Bitmap result = DetectorHolder.getInstance().getDetector().transform(context, bitmap, points);

        if (result == null) {
            result = Scanner.getInstance().perspectiveTransform(bitmap, points[0], points[1], points[2], points[3], points[4], points[5], points[6], (int) points[7]);
        }

        if (result == null) {
            Logger.debug(TAG, "transform bitmap fail!!!!");
            Rect rect = new Rect();
            rect.top = (int) points[1];
            rect.left = (int) points[0];
            rect.right = (int) points[6];
            rect.bottom = (int) points[7];
            result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }

        return result;
    }

    /**
     * Applies the crop screen's mode to the corrected page: -1 keeps the original, 0 enhances
     * (stronger contrast and a little brighter), 2 turns it into black and white around the
     * page's mean brightness. Returns a new bitmap, or the input for the original mode.
     */
    public static Bitmap applyMode(Bitmap bitmap, int mode) {
        if (mode != 0 && mode != 2) {
            return bitmap;
        }
        // Mode 0 keeps each pixel's alpha; mode 2 output is fully opaque.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        long sum = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            if (mode == 0) {
                px[i] = (c & 0xff000000) | (enhance(r) << 16) | (enhance(g) << 8) | enhance(b);
            } else {
                // Rec. 601 luma in integer arithmetic: pure red (255, 0, 0) gives 255*299/1000 =
                // 76.
                int y = (r * 299 + g * 587 + b * 114) / 1000;
                px[i] = y;
                sum += y;
            }
        }
        if (mode == 2) {
            // Slightly below the mean, so paper turns white and ink stays black.
            long threshold = px.length == 0 ? 128 : sum / px.length - 10;
            for (int i = 0; i < px.length; i++) {
                px[i] = px[i] > threshold ? 0xffffffff : 0xff000000;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Contrast 1.4 around 128 plus 12, clamped to 0..255: 200 gives 240, 50 gives 30, and 0 would
     * be -39 and becomes 0.
     */
    private static int enhance(int v) {
        int out = (int) ((v - 128) * 1.4f + 128 + 12);
        return out < 0 ? 0 : (out > 255 ? 255 : out);
    }

    /**
     * Throws UnsupportedOperationException for a null or recycled bitmap.
     */
    public static void checkBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new UnsupportedOperationException("bitmap is invalid!!!");
        }
    }
}
