/*
 * Places adapter items in a rows × columns grid per page, with pages laid side by side
 * horizontally. onLayoutChildren measures every item once and caches its page-space rectangle in
 * itemRects by adapter position. scrollHorizontallyBy keeps scrollOffset within 0..maxScrollX and
 * calls layoutVisibleItems, which attaches only the items whose cached rectangle meets the visible
 * window, shifted left by scrollOffset. The scroll range is pageCount page widths against an
 * extent of one width, so range divided by extent equals the page count.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Rectangle of each adapter position in unscrolled page space. It is filled by
     * onLayoutChildren, and existing Rect objects are reused on relayout.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    private int rows;

    private int columns;

    private int itemsPerPage;

    private int pageCount;

    /**
     * Width already used, passed to measureChildWithMargins so each child measures into a single
     * cell. With 4 columns of 250 this is 750.
     */
    private int itemOffsetX;

    private int itemOffsetY;

    /**
     * Pixels scrolled from the first page. It is kept between 0 and maxScrollX.
     */
    private int scrollOffset;

    private int columnWidth;

    private int rowHeight;

    /**
     * Offset of the last page: (pageCount - 1) × getWidth().
     */
    private int maxScrollX;

    private int pendingScroll;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        itemsPerPage = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // One page is visible at a time, so the extent is one view width.
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Resets so that a reattached view starts again at the first page.
        scrollOffset = 0;
        pendingScroll = 0;
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        updatePageCount(state);
        return pageCount * getWidth();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped first, and layoutVisibleItems then re-adds the visible
        // items from the scrap at their cached rectangles.
        detachAndScrapAttachedViews(recycler);
        int tempScrollX = scrollOffset + dx;
        // Clamps the movement to the valid range. With scrollOffset 900, maxScrollX 1000 and dx
        // 300, dx becomes 100. The consumed dx is returned so RecyclerView can tell the edge was
        // reached.
        if (tempScrollX > maxScrollX) {
            dx = maxScrollX - scrollOffset;
        } else if (tempScrollX < 0) {
            dx = 0 - scrollOffset;
        }
        scrollOffset += dx;
        offsetChildrenHorizontal(-dx);
        layoutVisibleItems(recycler, state);
        return dx;
    }

    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }

        // Visible window expressed in page-space coordinates, found by adding scrollOffset to the
        // horizontal edges.
        Rect childrenRect = new Rect(getPaddingLeft() + scrollOffset, getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight() + scrollOffset,
                getHeight() - getPaddingTop() - getPaddingBottom());
        Rect childRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childRect.left = getDecoratedLeft(child);
            childRect.top = getDecoratedTop(child);
            childRect.right = getDecoratedRight(child);
            childRect.bottom = getDecoratedBottom(child);
            if (!Rect.intersects(childrenRect, childRect)) {
                removeAndRecycleView(child, recycler);
            }
        }


        // The stored rectangles are in page space. Subtracting scrollOffset turns them into
        // on-screen positions.
        for (int i = 0; i < getItemCount(); i++) {
            if (Rect.intersects(childrenRect, itemRects.get(i))) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, itemOffsetX, itemOffsetY);
                childRect = itemRects.get(i);
                layoutDecorated(child, childRect.left
                                - scrollOffset, childRect.top,
                        childRect.right - scrollOffset,
                        childRect.bottom);
            }
        }
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and no page data is built.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        // For example, an available width of 1000 with 4 columns gives cells 250 wide.
        columnWidth = getAvailableWidth() / columns;
        rowHeight = getAvailableHeight() / rows;

        itemOffsetX = (columns - 1) * columnWidth;
        itemOffsetY = (rows - 1) * rowHeight;

        updatePageCount(state);

        maxScrollX = (pageCount - 1) * getWidth();

        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        for (int page = 0; page < pageCount; page++) {
            loop:for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    // Items fill a page row by row. In a 1×4 layout, position 5 is page 1, row 0,
                    // column 1.
                    int layoutCount = (page * itemsPerPage)
                            + (row * columns) + column;
                    // Stops at the first position past the end. With 6 items in a 1×4 layout this
                    // happens at page 1, column 2. Setting page to pageCount also ends the outer
                    // loop after this page is recycled.
                    if (layoutCount == itemCount) {
                        page = pageCount;
                        break loop;
                    }
                    View child = recycler.getViewForPosition(layoutCount);
                    addView(child);
                    measureChildWithMargins(child, itemOffsetX, itemOffsetY);
                    int childWidth = getDecoratedMeasuredWidth(child);
                    int childHeight = getDecoratedMeasuredHeight(child);
                    Rect childRect = itemRects.get(layoutCount);
                    if (childRect == null) {
                        childRect = new Rect();
                    }
                    // Pages are spaced by the available width. Position 5 above gets left = 1 ×
                    // 1000 + 1 × 250 = 1250.
                    childRect.set(page * getAvailableWidth()
                                    + column * columnWidth,
                            row * rowHeight,
                            page * getAvailableWidth()
                                    + column * columnWidth + childWidth,
                            row * rowHeight + childHeight);
                    itemRects.put(layoutCount, childRect);
                }
            }
            // Views were attached here only to measure them. The final layoutVisibleItems attaches
            // the ones that are visible.
            removeAndRecycleAllViews(recycler);
        }
        layoutVisibleItems(recycler, state);
    }

    private void updatePageCount(RecyclerView.State state) {
        // Ceiling division: 9 items at 8 per page gives 1 + 1 = 2 pages, 8 items gives 1, and 0
        // items gives 0.
        pageCount = (state.getItemCount() / itemsPerPage)
                + ((state.getItemCount() % itemsPerPage == 0) ? 0 : 1);
    }
}
