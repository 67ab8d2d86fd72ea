/*
 * Opens the preview for a tapped picture by passing its adapter position to
 * SavePictureFragment.openPreview; the clicked data and view are unused, so the preview locates
 * the picture by index alone.
 */
package com.tordania.pdfview.picture.fragment;

import android.view.View;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.ui.SavePictureAdatper;

class SavePictureItemClickListener implements SavePictureAdatper.SavePictureItemListener {

    final SavePictureFragment pictureFragment;

    SavePictureItemClickListener(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onItemClick(PictureData data, View view, int position) {
        pictureFragment.openPreview(position);
    }
}
