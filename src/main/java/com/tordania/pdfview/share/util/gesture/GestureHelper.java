package com.tordania.pdfview.share.util.gesture;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Tells whether a multi-finger drag is under way on the reader: it starts when at least
 * startPointers fingers are down and ends when fewer than endPointers remain or the gesture is
 * lifted or cancelled. The listener hears every change.
 */
public class GestureHelper {

    public interface Listener {
        void onGestureStateChanged(boolean isDrag);
    }

    private final Activity activity;
    private final int startPointers;
    private final int endPointers;
    private final Listener listener;
    private boolean active;

    public GestureHelper(Activity activity, int startPointers, int endPointers, Listener listener) {
        this.activity = activity;
        this.startPointers = startPointers;
        this.endPointers = endPointers;
        this.listener = listener;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Feeds a touch event of the reader window; returns whether a drag is under way after it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // While the activity is finishing, events are ignored and the state stays as it is.
        if (activity == null || activity.isFinishing()) {
            return active;
        }
        int action = event.getActionMasked();
        int pointers = event.getPointerCount();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setActive(false);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // On POINTER_UP, getPointerCount still counts the lifting finger, hence the minus one.
            // e.g. 3 down and endPointers 2 leaves 2, so the drag stays active.
            if (pointers - 1 < endPointers) {
                setActive(false);
            }
        } else if (pointers >= startPointers) {
            setActive(true);
        }
        return active;
    }

    private void setActive(boolean value) {
        // Only real changes reach the listener, so repeated MOVE events do not call it again.
        if (active != value) {
            active = value;
            if (listener != null) {
                listener.onGestureStateChanged(value);
            }
        }
    }
}
