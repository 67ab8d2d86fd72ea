package com.tordania.pdfview.picture.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoFlingListener extends GestureDetector.SimpleOnGestureListener {
    final ImageZoomController controller;

    PhotoFlingListener(ImageZoomController imageZoomController) {
        this.controller = imageZoomController;
    }

    @Override
    public boolean onFling(MotionEvent evt1, MotionEvent evt2, float velocityX,
                           float velocityY) {
        // The fling is forwarded only when flingListener is set, the scale is not above
        // MAX_SCALE_FOR_FLING, and neither event has more than MAX_FLING_VELOCITY pointers. Otherwise
        // it is not consumed.
        if (controller.flingListener != null && !(controller.getScale() > ImageZoomController.MAX_SCALE_FOR_FLING) &&
                !(android.support.v4.view.MotionEventCompat.getPointerCount(evt1) > ImageZoomController.MAX_FLING_VELOCITY) && !(android.support.v4.view.MotionEventCompat.getPointerCount(evt2) >
                ImageZoomController.MAX_FLING_VELOCITY)) {
            return controller.flingListener.onFling(evt1, evt2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (null != controller.longClickListener) {
            controller.longClickListener.onLongClick(controller.view);
        }
    }
}
