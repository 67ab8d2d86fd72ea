package com.tordania.pdfview.share.ui.widgets.share.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Lays items out in pages of rows × columns cells placed side by side horizontally. Item
 * rectangles are kept in unscrolled coordinates and shifted by scrollOffset only when placed.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private SparseArray<Rect> itemRects = new SparseArray<>();

    private int rows;

    private int columns;

    private int itemsPerPage;

    private int pageCount;

    private int itemOffsetX;

    private int itemOffsetY;

    private int scrollOffset;

    private int columnWidth;

    private int rowHeight;

    private int maxScrollX;

    private int pendingScroll;

    /**
     * rows and columns must both be positive, because updatePageCount divides by their product.
     */
    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        itemsPerPage = rows * columns;
    }

    @Override
    public RecyclerView.i c() {
        return null;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public int a(RecyclerView.s state) {
        return r();
    }

    @Override
    public int b(RecyclerView.s state) {
        return scrollOffset;
    }

    @Override
    public void b(RecyclerView view, RecyclerView.o recycler) {
        super.b(view, recycler);
        scrollOffset = 0;
        pendingScroll = 0;
    }

    private int getAvailableHeight() {
        return h() - q() - n();
    }

    private int getAvailableWidth() {
        return r() - o() - p();
    }

    @Override
    public int c(RecyclerView.s state) {
        updatePageCount(state);
        return pageCount * r();
    }

    @Override
    public int a(int dx, RecyclerView.o recycler, RecyclerView.s state) {
        a(recycler);
        // dx is clamped so scrollOffset stays within 0..maxScrollX, and only the consumed part is
        // returned. For example, offset 900, max 1000 and dx 300 give 100.
        int tempScrollX = scrollOffset + dx;
        if (tempScrollX > maxScrollX) {
            dx = maxScrollX - scrollOffset;
        } else if (tempScrollX < 0) {
            dx = 0 - scrollOffset;
        }
        scrollOffset += dx;
        e(-dx);
        layoutVisibleItems(recycler, state);
        return dx;
    }

    private void layoutVisibleItems(RecyclerView.o recycler, RecyclerView.s state) {
        if (state.d()) {
            return;
        }

        // This is the visible window in unscrolled coordinates, so it can be compared directly
        // with itemRects.
        Rect childrenRect = new Rect(o() + scrollOffset, q(),
                r() - o() - p() + scrollOffset,
                h() - q() - n());
        Rect childRect = new Rect();
        for (int i = 0; i < e(); i++) {
            View child = d(i);
            childRect.left = f(child);
            childRect.top = j(child);
            childRect.right = i(child);
            childRect.bottom = e(child);
            if (!Rect.intersects(childrenRect, childRect)) {
                a(child, recycler);
            }
        }


        // itemRects must already hold an entry for every position, so a layout pass has to run
        // before any scroll.
        for (int i = 0; i < j(); i++) {
            if (Rect.intersects(childrenRect, itemRects.get(i))) {
                View child = recycler.d(i);
                b(child);
                a(child, itemOffsetX, itemOffsetY);
                childRect = itemRects.get(i);
                a(child, childRect.left
                                - scrollOffset, childRect.top,
                        childRect.right - scrollOffset,
                        childRect.bottom);
            }
        }
    }


    @Override
    public void e(RecyclerView.o recycler, RecyclerView.s state) {
        if (j() == 0) {
            b(recycler);
            return;
        }
        if (state.d()) {
            return;
        }

        columnWidth = getAvailableWidth() / columns;
        rowHeight = getAvailableHeight() / rows;

        // This is the space of all cells but one; 4 columns of 250 give 750.
        itemOffsetX = (columns - 1) * columnWidth;
        itemOffsetY = (rows - 1) * rowHeight;

        updatePageCount(state);

        maxScrollX = (pageCount - 1) * r();

        a(recycler);
        int itemCount = j();
        for (int page = 0; page < pageCount; page++) {
            loop:for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    int layoutCount = (page * itemsPerPage)
                            + (row * columns) + column;
                    // Stops after the last item. Setting page to pageCount ends the outer loop as
                    // well.
                    if (layoutCount == itemCount) {
                        page = pageCount;
                        break loop;
                    }
                    View child = recycler.d(layoutCount);
                    b(child);
                    a(child, itemOffsetX, itemOffsetY);
                    int childWidth = h(child);
                    int childHeight = g(child);
                    // Rects are reused per position across layout passes.
                    Rect childRect = itemRects.get(layoutCount);
                    if (childRect == null) {
                        childRect = new Rect();
                    }
                    // A page's x origin is the page index times the available width. With width
                    // 1000 and columnWidth 250, page 1 column 2 starts at 1500.
                    childRect.set(page * getAvailableWidth()
                                    + column * columnWidth,
                            row * rowHeight,
                            page * getAvailableWidth()
                                    + column * columnWidth + childWidth,
                            row * rowHeight + childHeight);
                    itemRects.put(layoutCount, childRect);
                }
            }
            b(recycler);
        }
        layoutVisibleItems(recycler, state);
    }

    private void updatePageCount(RecyclerView.s state) {
        // Rounds up, so 9 items at 4 per page give 3 pages and 8 items give 2.
        pageCount = (state.a() / itemsPerPage)
                + ((state.a() % itemsPerPage == 0) ? 0 : 1);
    }
}
