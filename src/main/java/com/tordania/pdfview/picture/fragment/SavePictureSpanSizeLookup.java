package com.tordania.pdfview.picture.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * Holds the fragment, but sizes spans by position alone.
 */
class SavePictureSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SavePictureFragment pictureFragment;

    SavePictureSpanSizeLookup(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    // The first item spans the full row of two columns
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
