/*
 * Keeps the fragment's current page in step with swipes through the horizontal snapping list.
 * onScrolled records the scroll direction and that movement happened. When a fling starts
 * settling, the page is guessed from the visible edge in the scroll direction; when scrolling
 * stops after movement, the page the snap helper centers becomes final. The fragment's views are
 * repainted only when the page actually changes.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editors.ads.crypto.Logger;

class PageScrollListener extends RecyclerView.OnScrollListener {
    final PageSelectFragment fragment;
    final LinearLayoutManager layoutManager;
    final PagerSnapHelper snapHelper;
    boolean userScrolled = false;
    boolean scrolledForward = false;

    PageScrollListener(PageSelectFragment fragment, LinearLayoutManager layoutManager, PagerSnapHelper snapHelper) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Logger.debug("PageSelectFragment", "onScrollStateChanged: newState = " + newState);

        // While the list settles, two pages are partly visible; moving forward from page 3 shows
        // pages 3 and 4, so the last visible item, 4, is taken.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int oldCurrentPage = fragment.currentPage;

            if (scrolledForward) {
                fragment.currentPage = lastVisibleItem;
            } else {
                fragment.currentPage = firstVisibleItem;
            }

            if (oldCurrentPage == fragment.currentPage) {
                return;
            }
            fragment.refreshViews();
        }

        // userScrolled skips idle events that had no movement since the last one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && userScrolled) {
            userScrolled = false;
            View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
            int oldCurrentPage = fragment.currentPage;
            fragment.currentPage = recyclerView.getChildAdapterPosition(centerView);

            if (oldCurrentPage == fragment.currentPage) {
                return;
            }

            fragment.refreshViews();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any dx of zero or less clears the forward flag.
        if (dx > 0) {
            scrolledForward = true;
        } else if (scrolledForward) {
            scrolledForward = false;
        }

        if (dx != 0 || dy != 0) {
            userScrolled = true;
        }
    }
}
