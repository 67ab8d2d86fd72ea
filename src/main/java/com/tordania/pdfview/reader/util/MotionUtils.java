package com.tordania.pdfview.reader.util;

import android.graphics.Point;
import android.view.View;
import android.view.ViewConfiguration;

import com.tordania.pdfview.reader.overlay.OverlayManager;

import editors.ads.crypto.Logger;

/**
 * The Motion Event Utils.
 */
public class MotionUtils {

    /**
     * Checks whether the point has moved beyond the touch slop.
     *
     * @param pt     The moving point.
     * @param startX The start PointF x.
     * @param startY The start PointF y.
     * @return True means the current point is moving.
     */
    public static boolean isMoving(Point pt, float startX, float startY) {
        // Returns false when no read view exists, so no movement is reported before one is
        // attached.
        View readView = OverlayManager.getInstance().getOverlay().getReadView();
        if (readView == null) {
            Logger.error("MotionEventUtils", "isMoving: error , mReadView is null");
            return false;
        }
        int touchSlop = ViewConfiguration.get(readView.getContext()).getScaledTouchSlop();
        return Math.abs(pt.x - startX) > touchSlop || Math.abs(pt.y - startY) > touchSlop;
    }

}
