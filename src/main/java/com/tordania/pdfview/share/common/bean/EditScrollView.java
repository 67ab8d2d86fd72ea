package com.tordania.pdfview.share.common.bean;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view of the edit button bars: it reports scroll changes to a listener, can be
 * scrolled smoothly from outside, and notices (through ScrollCheckHandler) when scrolling stops.
 */
public class EditScrollView extends HorizontalScrollView {

    int lastScrollX;
    int lastScrollY;
    /**
     * This is true while no stop check is pending. It starts true so the first scroll change
     * starts a check.
     */
    boolean isScrollStopped = true;
    OnScrollStopListener onScrollStopListener;
    /**
     * The handler is bound to the main looper, so the stop check runs on the UI thread whichever
     * thread built the view.
     */
    final ScrollCheckHandler scrollHandler = new ScrollCheckHandler(this, Looper.getMainLooper());
    private ScrollChangeListener scrollChangeListener;

    public EditScrollView(Context context) {
        super(context);
    }

    public EditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditScrollChangedListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every raw scroll change goes to the listener, even while a stop check is already
        // pending.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
        // Starts the 200 ms sampling once per scroll; the handler keeps it going until it stops.
        if (isScrollStopped) {
            isScrollStopped = false;
            // This position is the baseline the delayed check compares with.
            lastScrollX = getScrollX();
            lastScrollY = getScrollY();
            // Later scroll changes send no more messages until isScrollStopped is true again.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(1), 200);
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * This is package-private, so only classes of this package can listen for stops.
     */
    interface OnScrollStopListener {
        void onScrollStopped();
    }
}
