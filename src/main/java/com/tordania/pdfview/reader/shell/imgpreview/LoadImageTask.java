/*
 * Background job that decodes the image at the given path through the fragment and hands any
 * resulting bitmap to showBitmap; a null result is only logged.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.graphics.Bitmap;

import editors.ads.crypto.Logger;

class LoadImageTask implements Runnable{
    final ImgPreviewFragment fragment;
    final String path;
    LoadImageTask(ImgPreviewFragment fragment, String path) {
     this.fragment = fragment;
     this.path = path;
    }

    @Override
    public void run() {
        Bitmap bit = fragment.decodeBitmap(path);
        if (bit != null) {
            fragment.showBitmap(bit);
        } else {
            Logger.error("ImgPreviewFragment", " bit map is null");
        }
    }

}
