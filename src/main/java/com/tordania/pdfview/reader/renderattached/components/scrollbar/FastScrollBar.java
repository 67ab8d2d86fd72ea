/*
 * Draws a draggable thumb on the edge of a ScrollView, which must be a CusScrollBar since offsets
 * are mapped through it, and turns thumb drags into reader movement. A state field moves between
 * hidden, visible, dragging and fading. Callers move the thumb with setThumbPosition, paint it
 * with draw and pass touches to handleTouch. A FadeRunnable posted on the Handler starts the fade,
 * and draw then repaints each frame until the fade ends in hidden. A drag either pans the reader
 * by the change in document offset, or jumps to the page that PageSizeCache finds under the thumb.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewTransformBase;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.share.DensityUtils;

public class FastScrollBar {
    /**
     * Applied to a stateful thumb drawable only while dragging; EMPTY_STATE replaces it in every
     * other state.
     */
    private static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    // Pages scrolled by the last thumb move
    private static float scrollVelocity = 0f;
    /**
     * Read by isFastScrolling against scrollVelocity, whose unit is the average page height, so a
     * single move must cover more than 50 average pages.
     */
    public static float velocityThreshold = 50;
    // Page count below which a thumb drag scrolls the content instead of jumping to a page
    public static int hideDelayMs = 2000;
    private static final int[] EMPTY_STATE = new int[]{};
    private Drawable thumb;
    private ScrollView scrollView;
    private float thumbPosition;
    private int pageCount;
    /**
     * Width and height are replaced by the drawable's intrinsic size in initDrawable. Only
     * thumbMargin keeps its default, scaled by density in initScale, so 4 becomes 12 at density 3.
     */
    private int thumbWidth = 64, thumbHeight = 52, thumbMargin = 4, thumbResId = com.tordania.pdfview.reader.R.drawable.pdf_fast_jump_tag;
    private int state;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds this
     * object; fadeRunnable is posted on it.
     */
    private Handler handler = new Handler(); 
    private FadeRunnable fadeRunnable;
    /**
     * Static and shared by all instances; while true, setThumbPosition and ACTION_UP post no fade.
     */
    private static boolean dragging;
    /**
     * Document offset under the thumb at the previous drag step; each move's delta is measured
     * from it and it then advances.
     */
    private float dragStartPosition;
    // Set when the thumb appears from hidden, cleared once it is dragged
    private boolean wasHidden = false;
    private final float touchSlop;
    /**
     * SIDE_LEFT or SIDE_RIGHT; the layout switches also treat 0 as the right side.
     */
    private int side;
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_RIGHT = 2;
    /**
     * Run on every setState(STATE_HIDDEN) call, even when the state was already hidden.
     */
    private Runnable onHidden;

    /**
     * Constructs a new FastScrollBar.
     */
    public FastScrollBar(Context context, ScrollView scrollView, Runnable hidden) {
        this.scrollView = scrollView;
        this.onHidden = hidden;
        // Captured once; it is only used in handleTouch to choose between panning and page jumps.
        this.pageCount = DocumentManager.getInstance().getPageCount();
        // Must follow the scrollView assignment, because initDrawable loads the drawable through
        // the scroll view's context.
        initScale();
        touchSlop = 0;
    }

    /**
     * @return true if the last thumb move scrolled faster than {@link #velocityThreshold}
     */
    public static boolean isFastScrolling() {
        // ACTION_UP resets scrollVelocity to 0, so this is false once a drag is released.
        return scrollVelocity > velocityThreshold;
    }

    /**
     * @param resId drawable resource id for the scrollbar thumb
     */
    public void setThumbResId(int resId) {
        // Skipping an unchanged id avoids initDrawable, which reloads the drawable, creates a new
        // FadeRunnable and sets state to hidden directly, without going through setState.
        if (thumbResId == resId) {
            return;
        }

        thumbResId = resId;
        initDrawable();
    }

    void hide() {
        setState(STATE_HIDDEN);
    }

    /**
     * In this state draw paints nothing and handleTouch ignores every event.
     */
    private static final int STATE_HIDDEN = 0;
    /**
     * Any state will transit to this state when scrollbar is touched
     */
    private static final int STATE_VISIBLE = 2;
    /**
     * Entered on ACTION_DOWN over the thumb; while in it, setThumbPosition only stores the
     * position and schedules no fade.
     */
    private static final int STATE_DRAGGING = 3;
    /**
     * During this state draw slides the thumb off its edge and, in the second half of the fade,
     * lowers its alpha.
     */
    private static final int STATE_FADING = 4;

    /**
     * The state is set before cancelling so any pending fade is removed; the invalidate repaints
     * the thumb pressed and at alpha 150.
     */
    private void startDrag() {
        setState(STATE_DRAGGING);
        cancelScrollView();
        scrollView.invalidate();

    }

    /**
     * Its first run starts the fade; after that, draw keeps requesting frames by invalidating the
     * thumb area until progress reaches 0.
     */
    public class FadeRunnable implements Runnable {
        // Start time and length of the fade-out animation
        long startTime;
        long duration;

        /**
         * @return fade progress from 208 (opaque) down to 0; 208 while not fading
         */
        int getFadeProgress() {
            int progress = 208;
            if (getState() == STATE_FADING) {
                long now = SystemClock.uptimeMillis();
                // Once the 200 ms have passed, progress is 0, and draw then switches to hidden.
                if (now > startTime + duration) {
                    progress = 0;
                } else {
                    // Example: 50 ms into a 200 ms fade gives 208 - 50 * 208 / 200 = 208 - 52 =
                    // 156.
                    progress = 208 - (int) ((now - startTime) * 208 / duration);
                }
            }
            return progress;
        }

        /**
         * Starts fading the thumb out.
         */
        void startFade() {
            duration = 200;
            startTime = SystemClock.uptimeMillis();
            setState(STATE_FADING);
        }

        @Override
        public void run() {
            int state = getState();
            if (state != STATE_FADING) {
                // The first run after the delayed post only sets the fade start time and state;
                // setState(STATE_FADING) invalidates the thumb rectangle to begin drawing frames.
                startFade();
            } else {
                if (getFadeProgress() > 0) {
                    // Will keep fading.
                    scrollView.invalidate();
                } else {
                    // Will finish fading.
                    setState(STATE_HIDDEN);
                }
            }
        }
    }

    /**
     * Maps a scroll offset to the thumb's top position.
     *
     * @param offset scroll offset
     * @param min    smallest scroll offset
     * @param max    largest scroll offset
     * @return the thumb top, clamped to the view
     */
    public float computeOffset(float offset, int min, int max) {
        // Scales the offset into the travel left for the thumb. With view height 1000, thumb 52,
        // min 0, max 4740 and offset 2370: 2370 * 948 / 4740 = 474. The offset is not shifted by
        // min. If max equals min, a positive offset divides to infinity and is clamped to the
        // bottom.
        float startOffset = offset * (scrollView.getHeight() - getThumbHeight()) / (max - min);

        if (startOffset < 0) {
            startOffset = 0;
        } else if (startOffset + getThumbHeight() > scrollView.getHeight()) {

            startOffset = (scrollView.getHeight() - getThumbHeight());
        }
        return startOffset;
    }

    private int computePage() {
        float offset = ((CusScrollBar) scrollView).offsetForThumb(thumbPosition);
        // This zoom value is passed as findPageAt's multiplier for stored page offsets and sizes,
        // so they are compared with the offset at the current zoom.
        float totalHeight = OverlayManager.getInstance().getOverlay().getReaderView().getScrollMgr().getZoom();
        int page = PageSizeCache.getInstance().findPageAt(offset, totalHeight);
        return page;
    }

    private void jumpToPage() {
        int page = computePage();

        // Only a change of page issues a jump, so moves within the same page do nothing here.
        if (OverlayManager.getInstance().getOverlay().getReaderView().getReadMgr().getCurrentPage() != page) {
            float offset = ((CusScrollBar) scrollView).offsetForThumb(thumbPosition);
            // Position the view before jumping to the page
            ((CusScrollBar) scrollView).setScrollPosition(offset);

            DestinationJumpFactory jumpFactory = DestinationJumpFactory.builder().withPageIndex(page);

            OverlayManager.getInstance().getOverlay().getReaderView().getReadMgr().jumpTo(jumpFactory, new ScrollBarThumbListener(this));
        }
    }

    private FadeRunnable getFadeRunnable() {
        return fadeRunnable;
    }

    private void initScale() {
        initDrawable();
        // Runs after initDrawable, which never touches the margin, so the density scaling is
        // applied once, at construction.
        thumbMargin = (int) (thumbMargin * DensityUtils.getDensity());
    }

    private void initDrawable() {

        thumb = scrollView.getContext().getResources().getDrawable(thumbResId);

        // The intrinsic size replaces the field defaults; a drawable without one reports -1.
        thumbWidth = thumb.getIntrinsicWidth();
        thumbHeight = thumb.getIntrinsicHeight();
        fadeRunnable = new FadeRunnable();
        state = STATE_HIDDEN;
        updateDrawableState();
        // Right side unless the layout is right-to-left.
        setSide(!com.tordania.pdfview.share.util.DensityUtils.isRtl() ? SIDE_RIGHT : SIDE_LEFT);
    }

    public void setSide(int value) {
        side = value;
    }

    private int getSide() {
        return side;
    }

    private void updateDrawableState() {
        int[] pressedState = state == STATE_DRAGGING ? PRESSED_STATE : EMPTY_STATE;
        if (thumb != null && thumb.isStateful()) {
            thumb.setState(pressedState);
        }
    }

    // Places the thumb at its resting position on the current side, fully opaque
    private void showThumb() {
        int width = scrollView.getWidth();
        switch (getSide()) {
            case SIDE_LEFT: {
                // Bounds start at y 0; draw applies the vertical position by translating the
                // canvas by thumbPosition.
                thumb.setBounds(getThumbMargin(), 0, getThumbWidth() + getThumbMargin(), getThumbHeight());
                break;
            }
            // An unset side of 0 is placed like the right side.
            case 0:
            case SIDE_RIGHT: {
                thumb.setBounds(width - getThumbWidth() - getThumbMargin(), 0, width - getThumbMargin(), getThumbHeight());
                break;
            }
        }
        thumb.setAlpha(255);
    }

    /**
     * wasHidden becomes true only on hidden to visible and false only on visible to dragging;
     * every other transition leaves it unchanged.
     */
    private void updateWasHidden(int newState, int previousState) {
        if (newState == STATE_VISIBLE && previousState == STATE_HIDDEN) {
            wasHidden = true;
        } else if (newState == STATE_DRAGGING && previousState == STATE_VISIBLE && wasHidden) {
            wasHidden = false;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The side effects below are chosen while this.state still holds the old value; it is
        // written only afterwards, so onHidden sees the previous state through getState.
        int previousState = this.state;
        updateWasHidden(state, previousState);
        FadeRunnable fadeRunnable = getFadeRunnable();
        switch (state) {
            case STATE_DRAGGING: {
                // Removing the pending fade keeps the thumb from fading in the middle of a drag.
                handler.removeCallbacks(fadeRunnable);

                break;
            }
            case STATE_HIDDEN: {
                handler.removeCallbacks(fadeRunnable);
                if (onHidden != null) {
                    onHidden.run();
                }
                // Repaint so the hidden thumb disappears
                scrollView.invalidate();
                break;
            }
            case STATE_FADING: {
                // Redraws a thumb-sized rectangle flush with the view's right edge at the thumb's
                // top, which makes draw run the first fade frame.
                int width = scrollView.getWidth();
                int top = Math.round(thumbPosition);
                int right = width;
                int left = right - getThumbWidth();
                int bottom = top + getThumbHeight();
                scrollView.invalidate(left, top, right, bottom);
                break;
            }
            case STATE_VISIBLE: {
                // showThumb resets the bounds and alpha 255 only on entering visible, for example
                // after dragging left the alpha at 150.
                if (previousState != STATE_VISIBLE) {
                    showThumb();
                }
                // setThumbPosition posts the fade again after this, so each position update
                // restarts the countdown instead of stacking posts.
                handler.removeCallbacks(fadeRunnable);
                break;
            }

        }
        this.state = state;
        updateDrawableState();
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void draw(Canvas canvas) {
        if (state == STATE_HIDDEN) {
            return;
        }

        int top = Math.round(thumbPosition);

        int width = scrollView.getWidth();

        FadeRunnable fadeRunnable = getFadeRunnable();
        // Stays -1 outside the fading state, so the alpha check at the end only applies while
        // fading.
        int alpha = -1;
        if (state == STATE_FADING) {
            alpha = fadeRunnable.getFadeProgress();
            // Alpha changes only once progress drops below 104, half of 208; doubling maps 103..0
            // onto 206..0, so for the first half of the fade the thumb keeps its previous alpha
            // and only slides.
            if (alpha < 104) {
                thumb.setAlpha(alpha * 2);
            }

            int left, right;
            switch (getSide()) {
                case SIDE_LEFT: {
                    // Slides left as progress falls. With thumb width 64 and margin 12: progress
                    // 208 gives left 12, 104 gives -64 + 32 + 12 = -20, and 0 gives -52.
                    left = -getThumbWidth() + getThumbWidth() * alpha / 208 + getThumbMargin();
                    right = getThumbWidth() + left;
                    break;
                }
                case 0:
                case SIDE_RIGHT: {
                    // Slides right off the edge. With view width 1080, thumb 64 and margin 12:
                    // progress 208 gives left 1004, 104 gives 1036, and 0 gives 1068.
                    left = width - getThumbWidth() * alpha / 208 - getThumbMargin();
                    right = getThumbWidth() + left;
                    break;
                }
                default: {
                    left = 0;
                    right = getThumbWidth();
                }
            }

            thumb.setBounds(left, 0, right, getThumbHeight());
        } else if (state == STATE_DRAGGING) {
            // The dimmed drag alpha stays until showThumb restores 255 when the state returns to
            // visible.
            thumb.setAlpha(150);
        }

        // Translating back afterwards leaves the canvas as the caller passed it.
        canvas.translate(0, top);
        thumb.draw(canvas);
        canvas.translate(0, -top);

        if (state == STATE_FADING) {
            // Progress 0 ends the fade through setState, which runs onHidden and repaints.
            // Otherwise the thumb area is invalidated again to get the next frame.
            if (alpha == 0) {
                setState(STATE_HIDDEN);
            } else {
                scrollView.invalidate(width - getThumbWidth(), top, width, top + getThumbHeight());
            }
        }
    }

    private int getThumbMargin() {
        return thumbMargin;
    }

    /**
     * Places the thumb against the right edge x, or at the left margin when on the left side.
     */
    void setThumbBounds(int x, int top, int right, int bottom) {
        if (thumb != null) {
            if (getSide() != SIDE_LEFT) {
                thumb.setBounds(x - getThumbWidth() - getThumbMargin(), 0, x - getThumbMargin(), getThumbHeight());
            } else {
                thumb.setBounds(getThumbMargin(), 0, getThumbMargin() + getThumbWidth(), getThumbHeight());
            }

        }
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    /**
     * Sets the thumb position.
     */
    public void setThumbPosition(float position) {
        thumbPosition = position;
        // Outside a drag, each call re-enters visible, which removes the pending fade. Unless the
        // static dragging flag is set, the fade is posted again, so the thumb starts fading 2000
        // ms after the last update.
        if (state != STATE_DRAGGING) {
            setState(STATE_VISIBLE);
            if (!dragging) {
                handler.postDelayed(fadeRunnable, 2000L);
            }
        }
    }

    boolean isTouchingThumb(float x, float y) {
        boolean isTouchingThumb;
        switch (getSide()) {
            case SIDE_LEFT: {
                // On the left the whole strip from x 0 to the thumb's right edge counts; on the
                // right, everything past the thumb's left edge counts. Both y bounds are
                // inclusive.
                isTouchingThumb = x < getThumbWidth() + getThumbMargin();
                break;
            }
            default: {
                isTouchingThumb = x > scrollView.getWidth() - getThumbWidth() - getThumbMargin();
                break;
            }
        }
        return isTouchingThumb && y >= thumbPosition && y <= thumbPosition + getThumbHeight();
    }

    /**
     * Handles a touch event on the scroll view.
     *
     * @param me the touch event
     * @return true if the event was a drag of the scroller, false otherwise
     */
    boolean handleTouch(MotionEvent me) {
        // A hidden thumb claims no touches, so the scroll view handles them.
        if (state == STATE_HIDDEN) {
            return false;
        }

        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchingThumb(me.getX(), me.getY())) {
                    startDrag();
                    // Stores the starting offset so that the first move's delta is measured from
                    // where the drag began.
                    dragStartPosition = ((CusScrollBar) scrollView).offsetForThumb(thumbPosition);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == STATE_DRAGGING) {
                    setState(STATE_VISIBLE);
                    // Replaces the 2000 ms fade that setState(STATE_VISIBLE) would not have posted
                    // with a 1950 ms one, unless the static dragging flag is set.
                    handler.removeCallbacks(fadeRunnable);
                    if (!dragging) {
                        handler.postDelayed(fadeRunnable, 1950L);
                    }
                    scrollVelocity = 0;

                    PageNavigator l = (PageNavigator) OverlayManager.getInstance().getOverlay().getReaderView()
                            .getBaseLogic();
                    // Runs after every drag release, including drags that only jumped between
                    // pages.
                    l.keepInBounds();

                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_DRAGGING) {
                    int viewHeight = scrollView.getHeight();
                    int positionInView = (int) me.getY();
                    // Centres the thumb on the finger, then clamps it to the view. Example: view
                    // 1000, thumb 52, y 990 gives newTop 964; 964 + 52 > 1000, so it becomes 948.
                    int newTop = positionInView - getThumbHeight() / 2;
                    if (newTop < 0) {
                        newTop = 0;
                    } else if (newTop + getThumbHeight() > viewHeight) {
                        newTop = viewHeight - getThumbHeight();
                    }

                    // A move smaller than touchSlop is consumed but changes nothing.
                    if (Math.abs(thumbPosition - newTop) < touchSlop) {
                        return true;
                    }
                    thumbPosition = newTop;

                    if (pageCount < hideDelayMs) {
                        float newOffset = ((CusScrollBar) scrollView)
                                .offsetForThumb(thumbPosition);
                        // The delta is the previous offset minus the new one and is passed on as
                        // the vertical pan amount. Dividing it by the average page height gives
                        // scrollVelocity in pages. Advancing dragStartPosition makes each delta
                        // per move rather than cumulative.
                        float delta = dragStartPosition - newOffset;
                        scrollVelocity = delta
                                / PageSizeCache.getInstance().getAverageHeight();
                        dragStartPosition = newOffset;
                        scrollDocumentBy(delta);
                    } else {
                        // Repaints the moved thumb before the jump, since no pan happens to
                        // trigger a redraw.
                        scrollView.invalidate();
                        jumpToPage();
                    }
                    if (AttachedViewManager.getInstance().getAttachedView() != null) {
                        AttachedViewManager.getInstance().getAttachedView().scheduleHide();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    // Cancels the scroll view's own touch handling and any running scroll
    private void cancelScrollView() {
        // A synthetic cancel ends any gesture the scroll view had started from this touch. It is
        // recycled because obtain takes it from the shared event pool.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        scrollView.onTouchEvent(cancel);
        cancel.recycle();

        // Also stops any fling already under way, so it does not fight the drag.
        OverlayManager.getInstance().getOverlay().getReaderView().getScrollMgr().cancelFling();
    }

    private void scrollDocumentBy(float amount) {
        ViewTransformBase l = (PageNavigator) OverlayManager.getInstance().getOverlay().getReaderView()
                .getBaseLogic();
        if (l != null) {
            l.panIfMoved(0, amount);
        }

    }

    /** The thumb is on screen (not faded out). */
    public boolean isThumbVisible() {
        // Returns false from a hidden-to-visible transition until the next visible-to-dragging
        // one; other state changes don't affect it.
        return !wasHidden;
    }

    public static boolean isDragging() {
        return dragging;
    }

    /**
     * Sets whether or not the thumb is being dragged by the user.
     */
    public void setDragging(boolean dragging) {
        // Writes the static field, so the new value applies to every instance.
        this.dragging = dragging;

        if (dragging) {
            handler.removeCallbacks(fadeRunnable);
            setState(STATE_VISIBLE);
        } else {
            if (state == STATE_VISIBLE) {
                // The fade is posted again only if the thumb is showing; hidden, fading or
                // dragging states are left as they are.
                handler.postDelayed(fadeRunnable, 2000L);
            }
        }
    }
}
