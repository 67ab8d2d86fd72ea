package com.tordania.pdfview.reader.reader.gesture;

import editors.ads.disposal.Disposable;

/**
 * Zoom and scroll operations for a page view. Being Disposable, it must be released by its owner.
 */
public interface PageRenderCallback  extends Disposable{

    void computeScroll();

    /** Moves the content by the distance; fromTouch tells a finger drag from a fling step. */
    boolean scrollWithFling(float distanceX, float distanceY, boolean fromTouch);

    /** Scales the content by the factor around the focus point. */
    boolean zoom(float scale, float focusX, float focusY);

    /** Turns to the next (forward) or previous page. */
    boolean turnPage(boolean forward);

    void onFling(float velocityX, float velocityY);

    /** The finger left the screen after scrolling. */
    void onScrollEnd();

    void scheduleFling();

    boolean flingWithDuration(float distanceX, float distanceY, int duration);

    void scrollWithVelocity(float velocityX, float velocityY);

    boolean attachPositionHelper(TextPositionHelper helper);

    boolean reachedFlingThreshold();

    void cancelFling();

    boolean isScrolling();

    boolean isFlinging();

    float getZoom();

    void reset();

    void stopAnimation();

    float getScale();

    default boolean scrollBy(float distanceX, float distanceY) {
        return scrollWithFling(distanceX, distanceY, false);
    }

    /** Moves one screen up or down; used by the volume keys. */
    default boolean scrollPage(boolean up) {
        return turnPage(!up);
    }
}
