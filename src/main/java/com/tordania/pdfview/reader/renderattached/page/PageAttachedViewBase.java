/*
 * Hosts a custom scroll bar over the page-mode reader and keeps it in step with the shared render
 * view. initContent builds the bar, lays it out at pageRect and then adds the gesture view. After
 * that, scroll, fling, zoom, layout and theme callbacks are passed to the bar. A page change moves
 * the bar to that page index and refreshes the render, unless the static drag flag is set. dispose
 * drops the children and both references, so later forwarded events find a null bar and do
 * nothing.
 */
package com.tordania.pdfview.reader.renderattached.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.renderattached.AttachedViewBase;
import com.tordania.pdfview.reader.renderattached.components.scrollbar.CusScrollBar;
import com.tordania.pdfview.share.util.DensityUtils;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public class PageAttachedViewBase extends AttachedViewBase {
    /**
     * Shared by every instance. A true value makes scrollToPage skip one render refresh, and
     * scrollToPage resets it to false.
     */
    public static boolean scrollBarDragging = false;
    private CusScrollBar scrollBar = null;
    /**
     * Read from the overlay when the view is constructed, so the overlay and its render view must
     * already exist.
     */
    private PDFRenderView renderView = OverlayManager.getInstance().getOverlay().getRenderView();

    public PageAttachedViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces left-to-right so the scroll bar keeps its position under a right-to-left locale.
        if (DensityUtils.isRtl())
            setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    private void initScrollBar() {
        scrollBar = new CusScrollBar(getContext(), renderView);
        addView(scrollBar);
        scrollBar.layoutAt(pageRect);
        // The gesture view is added after the scroll bar, so it is drawn above it.
        addGestureView();
    }

    @Override
    public void onScroll(float x, float y) {
        super.onScroll(x, y);
        if (scrollBar != null) {
            scrollBar.onScrollBy(x, y);
        }
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        super.onFling(velocityX, velocityY);
        if (scrollBar != null) {
            scrollBar.onFling(velocityX, velocityY);
        }
    }

    @Override
    public void onPageScrolled(int pageNumIndex) {
        // Moves the scroll bar before the base class handles the page change.
        scrollToPage(pageNumIndex);
        super.onPageScrolled(pageNumIndex);
    }

    @Override
    public void dispose() {
        super.dispose();
        removeAllViews();
        scrollBar = null;
        renderView = null;
    }

    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();

        if (scrollBar != null) {
            // Re-lays the bar whenever pageRect is ready again, for example after a size change.
            scrollBar.layoutAt(pageRect);
        }

    }

    @Override
    protected void initContent() {
        initScrollBar();
    }

    @Override
    public void onZoom(float delta, float x, float y) {
        super.onZoom(delta, x, y);
        if (scrollBar != null) {
            // Zoom deltas reach the bar as a scroll step rather than as a scroll.
            scrollBar.onScrollStep(delta, x, y);
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (scrollBar != null) {
            // Night background mode selects the night thumb drawable, and any other mode uses the
            // default one.
            scrollBar.setThumbDrawable(OverlayManager.getInstance().getOverlay().getRenderView().getReadBGMode() == ReadingTheme.BG_MODE_NIGHT ? R.drawable.pdf_fast_jump_tag_night : R.drawable.pdf_fast_jump_tag);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return super.onTouch(event);
    }

    protected void scrollToPage(int pageNumberIndex) {
        if (scrollBar != null) {
            scrollBar.scrollToPageIndex(pageNumberIndex);
        }

        // A set drag flag consumes this call: it is cleared and no refresh happens.
        if (scrollBarDragging) {
            scrollBarDragging = false;
            return;
        }
        renderView.getRender().refresh(true);
        // When the render view reports isPageRefresh, a second refresh follows the first.
        if (renderView.isPageRefresh()) {
            renderView.getRender().refresh(true);
        }
    }
}
