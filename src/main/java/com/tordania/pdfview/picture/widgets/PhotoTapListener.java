/*
 * Handles taps for the ImageZoomController. A double tap toggles the zoom level, and a confirmed
 * single tap is passed to each registered listener, including a tap position expressed as a
 * fraction of the displayed image.
 */
package com.tordania.pdfview.picture.widgets;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoTapListener implements GestureDetector.OnDoubleTapListener {

    final ImageZoomController controller;

    PhotoTapListener(ImageZoomController imageZoomController) {
        controller = imageZoomController;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        try {
            float scale = controller.getScale();
            final float x = e.getX(), y = e.getY();
            // Toggles between two zoom levels. With midScale 1.75 and maxScale 3, a scale of 1
            // zooms to 3 and a scale of 3 zooms back to 1.75.
            if (scale <= controller.midScale) {
                controller.zoomTo(controller.maxScale, x, y, true);
            } else {
                controller.zoomTo(controller.midScale, x, y, true);
            }

            if (null != controller.doubleTapListener) {
                controller.doubleTapListener.onTap(controller.view, x, y);
            }
        } catch (ArrayIndexOutOfBoundsException ignoredException) {
        }

        // The double tap is reported as consumed even when an ArrayIndexOutOfBoundsException was
        // swallowed above.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The click, image-point and raw-coordinate listeners all fire before the display
        // rectangle is checked, so they run for taps outside the image too.
        if (null != controller.clickListener) {
            controller.clickListener.onClick(controller.view);
        }
        if (null != controller.tapListener) {
            controller.tapListener.onImageTap(controller.getImagePoint(e));
        }

        final RectF displayRect = controller.getDisplayRect();
        final float x = e.getX(), y = e.getY();

        if (null != controller.singleTapListener) {
            controller.singleTapListener.onTap(controller.view, x, y);
        }

        if (null != displayRect) {

            // Check to see if the user tapped on the photo
            if (displayRect.contains(x, y)) {

                // Converts the tap to a fraction of the displayed image. With left 100, width 400
                // and x 300, xResult is (300 - 100) / 400 = 0.5.
                float xResult = (x - displayRect.left) / displayRect.width();
                float yResult = (y - displayRect.top) / displayRect.height();

                if (null != controller.tapFractionListener) {
                    controller.tapFractionListener.onTap(controller.view, xResult, yResult);
                }
                return true;

            } else {

                if (null != controller.outsideTapListener) {
                    controller.outsideTapListener.onOutsidePhotoTap(controller.view);
                }
            }
        }
        // Returns false when the display rectangle is null or the tap fell outside it.
        return false;
    }
}
