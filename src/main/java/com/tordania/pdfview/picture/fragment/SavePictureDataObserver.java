/*
 * Refreshes SavePictureFragment's empty state when the adapter reports a whole-data-set change;
 * item range callbacks keep the base class's empty handlers.
 */
package com.tordania.pdfview.picture.fragment;

import android.support.v7.widget.RecyclerView;

class SavePictureDataObserver extends RecyclerView.AdapterDataObserver {

    final SavePictureFragment pictureFragment;

    SavePictureDataObserver(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onChanged() {
        pictureFragment.updateEmptyState();
    }
}
