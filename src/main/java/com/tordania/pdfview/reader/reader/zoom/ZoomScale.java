/*
 * Holds a global zoom value where a larger number means a smaller display ratio, and converts it
 * to that ratio as baseWidth / zoom.
 */
package com.tordania.pdfview.reader.reader.zoom;

import android.content.Context;

import com.tordania.pdfview.share.util.DensityUtils;

/**
 * 缩放因子
 */
public class ZoomScale {
    static float baseWidth;  // 缩放基准宽度
    public static float zoom = 10;// 缩放因子（宽度），不是缩放比率

    public static void setZoom(float zoom) {
        ZoomScale.zoom = zoom;
    }

    // 是否可以放大
    public static boolean canZoomIn() {
        return zoom < 14.5f;
    }

    // 获取缩放比率
    public static float getZoomRatio(Context context) {
        float ratio = 0.0f;
        if (context != null) {
            // baseWidth stays 0 until this runs with a non-null context, so stepZoom returns 0
            // before then.
            baseWidth = 5000 / 300f * DensityUtils.getDensity(context);
            ratio = baseWidth / zoom;
        }
        return ratio;
    }

    // 是否可以缩小
    public static boolean canZoomOut() {
        return zoom > 5.5f;
    }

    // 按步长进行缩放
    public static float stepZoom(boolean zoomOut) {
        // 如果是放大，且可以放大
        if (zoomOut && canZoomOut()) {
            // Steps of 1.5 from the initial 10 reach 5.5 going down (10, 8.5, 7, 5.5) and 14.5
            // going up.
            zoom -= 1.5f;
            return baseWidth / zoom;
        }

        // 如果是缩小，且可以缩小
        else if (!zoomOut && canZoomIn()) {
            zoom += 1.5f;
            return baseWidth / zoom;
        }

        // 不能缩放
        return -1;
    }
}
