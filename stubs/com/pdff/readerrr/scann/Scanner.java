/*
 * Stand-in for the scanner's native perspective warp (com.pdff.readerrr.scann.Scanner, a JNI
 * library that is not published). It maps the quadrilateral given by four corners onto an upright
 * rectangle in plain Java: the homography from the output rectangle to the quadrilateral is
 * solved once, and every output pixel is sampled bilinearly from the source.
 * Corners come as x,y pairs in the order the crop screen keeps them: left-top, right-top,
 * left-bottom, right-bottom.
 */
package com.pdff.readerrr.scann;

import android.graphics.Bitmap;

public final class Scanner {

    private static final Scanner INSTANCE = new Scanner();

    private Scanner() {
    }

    public static Scanner getInstance() {
        return INSTANCE;
    }

    public Bitmap transform(Bitmap src, float x0, float y0, float x1, float y1,
                            float x2, float y2, float x3, int y3) {
        return perspectiveTransform(src, x0, y0, x1, y1, x2, y2, x3, y3);
    }

    /** Returns null when the bitmap or the corners cannot give a picture. */
    public Bitmap perspectiveTransform(Bitmap src, float x0, float y0, float x1, float y1,
                                       float x2, float y2, float x3, int y3) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int outW = (int) Math.round(Math.max(dist(x0, y0, x1, y1), dist(x2, y2, x3, y3)));
        int outH = (int) Math.round(Math.max(dist(x0, y0, x2, y2), dist(x1, y1, x3, y3)));
        if (outW < 2 || outH < 2) {
            return null;
        }
        // Output corners (0,0), (w,0), (0,h), (w,h) onto the source corners.
        double[] h = solve(new double[][]{{0, 0}, {outW - 1, 0}, {0, outH - 1}, {outW - 1, outH - 1}},
                new double[][]{{x0, y0}, {x1, y1}, {x2, y2}, {x3, y3}});
        if (h == null) {
            return null;
        }
        int sw = src.getWidth(), sh = src.getHeight();
        int[] in = new int[sw * sh];
        src.getPixels(in, 0, sw, 0, 0, sw, sh);
        int[] out = new int[outW * outH];
        for (int v = 0; v < outH; v++) {
            for (int u = 0; u < outW; u++) {
                double d = h[6] * u + h[7] * v + 1;
                double sx = (h[0] * u + h[1] * v + h[2]) / d;
                double sy = (h[3] * u + h[4] * v + h[5]) / d;
                out[v * outW + u] = sample(in, sw, sh, sx, sy);
            }
        }
        Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, outW, 0, 0, outW, outH);
        return result;
    }

    private static double dist(double ax, double ay, double bx, double by) {
        return Math.hypot(ax - bx, ay - by);
    }

    private static int sample(int[] px, int w, int h, double x, double y) {
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        int ix = (int) x, iy = (int) y;
        int ix1 = Math.min(ix + 1, w - 1), iy1 = Math.min(iy + 1, h - 1);
        double fx = x - ix, fy = y - iy;
        int c00 = px[iy * w + ix], c10 = px[iy * w + ix1], c01 = px[iy1 * w + ix], c11 = px[iy1 * w + ix1];
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            double top = ((c00 >>> shift) & 0xff) * (1 - fx) + ((c10 >>> shift) & 0xff) * fx;
            double bottom = ((c01 >>> shift) & 0xff) * (1 - fx) + ((c11 >>> shift) & 0xff) * fx;
            result |= ((int) Math.round(top * (1 - fy) + bottom * fy) & 0xff) << shift;
        }
        return result;
    }

    /** The 8 homography coefficients mapping from[i] to to[i], by Gaussian elimination. */
    private static double[] solve(double[][] from, double[][] to) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double u = from[i][0], v = from[i][1], x = to[i][0], y = to[i][1];
            a[2 * i] = new double[]{u, v, 1, 0, 0, 0, -u * x, -v * x, x};
            a[2 * i + 1] = new double[]{0, 0, 0, u, v, 1, -u * y, -v * y, y};
        }
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int r = col + 1; r < 8; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            if (Math.abs(a[pivot][col]) < 1e-12) {
                return null;
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            for (int r = 0; r < 8; r++) {
                if (r != col) {
                    double f = a[r][col] / a[col][col];
                    for (int c = col; c < 9; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        double[] h = new double[8];
        for (int i = 0; i < 8; i++) {
            h[i] = a[i][8] / a[i][i];
        }
        return h;
    }
}
