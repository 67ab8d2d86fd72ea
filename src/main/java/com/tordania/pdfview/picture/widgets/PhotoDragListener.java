/*
 * Applies drag, fling and pinch gestures from the gesture layer to the ImageZoomController's
 * matrix. It also decides during drags whether the parent view may take over the touch stream.
 */
package com.tordania.pdfview.picture.widgets;

import android.view.ViewParent;

import com.tordania.pdfview.share.ui.widgets.view.gesture.GestureCallback;

class PhotoDragListener implements GestureCallback {
    final ImageZoomController controller;

    PhotoDragListener(ImageZoomController imageZoomController) {
        controller = imageZoomController;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drags are ignored while a pinch is active, so translation and scaling never mix in one
        // event.
        if (controller.gestureHandler.isScaleInProgress()) {
            return;
        }
        if (null != controller.dragListener) {
            controller.dragListener.onDrag(dx, dy);
        }
        controller.matrix.postTranslate(dx, dy);
        controller.updateMatrix();
        ViewParent parent = controller.view.getParent();
        // The parent is kept from intercepting when interception is off or the controller is
        // locked. Otherwise it may intercept when scrollEdge is 2, or when scrollEdge is 0 and dx
        // is at least 1, or when scrollEdge is 1 and dx is at most -1. For example, scrollEdge 0
        // with dx = -3 makes no call, so the earlier request stays in force.
        if (!controller.interceptEnabled || controller.gestureHandler.isScaleInProgress() ||
                controller.locked) {
            if (null != parent) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if ((controller.scrollEdge == 2) ||
                ((controller.scrollEdge == 0) && (dx >= 1f)) ||
                ((controller.scrollEdge == 1) && (dx <= -1f))) {
            if (null != parent) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Each fling gets a fresh FlingRunnable, with velocities truncated to int (for example
        // 812.9 becomes 812), and posts it to the view's message queue.
        controller.flingRunnable = controller.new FlingRunnable(controller.view.getContext());
        controller.flingRunnable.fling(controller.getImageViewWidth(controller.view), controller
                        .getImageViewHeight(controller.view), (int) velocityX,
                (int) velocityY);
        controller.view.post(controller.flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if ((null != controller.scaleListener)) {
            controller.scaleListener.onScale(scaleFactor, focusX, focusY);
        }
        // Scales around the gesture focus so the point under the fingers stays in place, then
        // stores that focus truncated to whole pixels.
        controller.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        controller.updateMatrix();
        controller.focusPoint.set((int) focusX, (int) focusY);
    }
}
