/*
 * Runnable posted by ImgPreviewFragment.showBitmap that sets the decoded bitmap on the fragment's
 * image view when it runs.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.graphics.Bitmap;

class ShowBitmapTask implements Runnable{
    final ImgPreviewFragment fragment;
    final Bitmap bitmap;
    ShowBitmapTask(ImgPreviewFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        fragment.binding.imageView.setImageBitmap(bitmap);
    }
}
