package com.tordania.pdfview.reader.reader.view;

import android.view.MotionEvent;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.pdffiles.ads.ToolControllers;
import com.tordania.pdfview.reader.reader.pdffiles.ads.TouchComponent;
import com.tordania.pdfview.reader.reader.pdffiles.ads.TouchGroup;

/**
 * <p>GestureHandler – gesture event dispatcher and group for page views.
 *
 * <p>Extends {@link TouchGroup} with {@link ToolControllers}, registers child views
 * by ID, and tracks pending touch targets across
 * {@code onTouchDown} → {@code onTouchDispatch} dispatch cycles.
 */
public class GestureHandler extends TouchGroup {

    private static final int[] pageIds = {4, 3, 1};

    private TouchComponent pendingView;

    public GestureHandler(PDFRenderView_Logic owner) {
        super(new ToolControllers(owner));
        initPages();
    }

    private void initPages() {
        if (getChildCount() > 0) return;
        for (int i = 0; i < pageIds.length; i++) {
            addChild(getPage(pageIds[i]));
        }
    }

    /**
     * Look up a child view by its ID.
     *
     * @param pageId the ID of the view
     * @return the matching {@link TouchComponent}
     */
    public TouchComponent getPage(int pageId) {
        return owner.getController(pageId);
    }

    /**
     * Clear the pending view and release all dispatch state.
     */
    @Override
    public void release() {
        pendingView = null;
        super.release();
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        boolean result = super.onTouchDown(event);
        if (result) {
            pendingView = this.lastChild;
        }
        return result;
    }

    /**
     * Override dispatch to enforce active-child tracking and pending-view promotion.
     *
     * <p>If a pending target exists, sends a cancel event to the currently active
     * child, then promotes the pending view to active.
     *
     * @param event the raw MotionEvent
     * @return {@code true} if handled
     */
    @Override
    public boolean onTouchDispatch(MotionEvent event) {
        int action = event.getAction() & 0xFF;

        // New touch sequence: clear any stale pending view
        if (pendingView != null && action == MotionEvent.ACTION_DOWN) {
            pendingView = null;
        }

        // Pending view exists and differs from current active child
        if (pendingView != null && activeChild != null && activeChild != pendingView) {
            int originalAction = event.getAction();
            event.setAction(MotionEvent.ACTION_CANCEL);
            activeChild.onTouchDispatch(event);
            event.setAction(originalAction);
        }

        if (pendingView != null) {
            activeChild = pendingView;
            pendingView = null;
        }

        return super.onTouchDispatch(event);
    }
}
