/*
 * Drives paging in AllPictureFragment: after every scroll event it compares the last visible
 * adapter position with the item count and calls loadMore once the final item is in view.
 */
package com.tordania.pdfview.picture.fragment;

import android.support.v7.widget.RecyclerView;

import editors.ads.crypto.Logger;

class AllPictureScrollListener extends RecyclerView.OnScrollListener {

    final AllPictureFragment allPictureFragment;

    AllPictureScrollListener(AllPictureFragment allPictureFragment) {
        this.allPictureFragment = allPictureFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisiblePosition, totalItemCount;

        recyclerView.getChildCount();
        // With 30 items the check fires when index 29 is visible; with no items,
        // findLastVisibleItemPosition gives -1 and the count minus one is also -1, so an empty
        // list asks for more as well.
        lastVisiblePosition =  allPictureFragment.layoutManager.findLastVisibleItemPosition();
        totalItemCount = recyclerView.getLayoutManager().getItemCount();

        Logger.logError("@@@", "lastIndex : " + lastVisiblePosition + "; totalCount : " + totalItemCount);
        // Reached the last item: load the next page
        if (lastVisiblePosition == totalItemCount - 1) {
            allPictureFragment.loadMore();
        }
    }
}
