/*
 * Handles taps that land outside the displayed photo by triggering back navigation on the host
 * activity. When the fragment reports it is detached, it logs an error and ignores the tap.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.widget.ImageView;

import com.tordania.pdfview.share.ui.widgets.view.photo.OutsidePhotoTapListener;

import editors.ads.crypto.Logger;

class ImgOutsideTapListener implements OutsidePhotoTapListener {
    final ImgPreviewFragment fragment;

    ImgOutsideTapListener(ImgPreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        if(fragment.isDetached()) {
            Logger.error("ImgPreviewFragment", "onOutsidePhotoTap: has already detach view, just ignore");
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
