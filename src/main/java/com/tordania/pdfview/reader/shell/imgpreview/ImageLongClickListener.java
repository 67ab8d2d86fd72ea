/*
 * Long-press handler that opens an ImgPreviewDialog for the fragment's current imagePath and
 * returns true so the long press counts as consumed.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImgPreviewFragment fragment;
    ImageLongClickListener(ImgPreviewFragment fragment) {
     this.fragment = fragment;
    }
    @Override
    public boolean onLongClick(View v) {
        new ImgPreviewDialog(fragment.getActivity(), fragment.imagePath).show();
        return true;
    }
}
