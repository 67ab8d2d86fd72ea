package com.tordania.pdfview.reader.shell.annotation.core;

/**
 * Receives points and rectangles forwarded from page view listeners.
 */
public interface AnnotationTool {
    /**
     * Each register call should be matched by an unregister call so the listener does not stay
     * attached.
     */
    interface Registrable {

        /**
         * Starts receiving events.
         */
        void register();

        /**
         * Stops receiving events.
         */
        void unregister();
    }

    /**
     * Handles a point.
     *
     * @param x the X-position
     * @param y the Y-position
     */
    void onPoint(float x, float y);

    /**
     * Handles a rectangle.
     *
     * @param left   the left position of the rectangle
     * @param top    the top position of the rectangle
     * @param right  the right position of the rectangle
     * @param bottom the bottom position of the rectangle
     */
    void onRect(float left, float top, float right, float bottom);

    /**
     * Reset the tool.
     */
    void reset();
}
