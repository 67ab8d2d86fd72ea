/*
 * Click handler for the image preview that passes a tap on to the host activity's back handling;
 * if the fragment reports it is detached, the tap is only logged.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.view.View;

import editors.ads.crypto.Logger;

class BackClickListener implements View.OnClickListener{
    final ImgPreviewFragment fragment;
    BackClickListener(ImgPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.isDetached()) {
            Logger.error("ImgPreviewFragment", "setOnClickListener: has already detach view, just ignore");
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
