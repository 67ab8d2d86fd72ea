package com.tordania.pdfview.reader.input.gesture;

import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * A scroll that comes from a mouse wheel or touch pad rather than a finger drag.
 */
public class ScrollEvent {
    public final float distanceX;
    public final float distanceY;

    public ScrollEvent(float distanceX, float distanceY) {
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    /** The wheel event as a scroll, or null for any other event. */
    public static ScrollEvent from(MotionEvent event, float step) {
        // Only pointer-class sources, such as a mouse or touch pad, and only ACTION_SCROLL. Finger
        // moves and clicks give null.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0
                || event.getActionMasked() != MotionEvent.ACTION_SCROLL) {
            return null;
        }
        // Axis values are in wheel steps, so step sets the pixels per step: vscroll -1 with step
        // 48 gives distanceY -48.
        return new ScrollEvent(event.getAxisValue(MotionEvent.AXIS_HSCROLL) * step,
                event.getAxisValue(MotionEvent.AXIS_VSCROLL) * step);
    }
}
