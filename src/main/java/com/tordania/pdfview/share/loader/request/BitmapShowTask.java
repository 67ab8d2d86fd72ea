package com.tordania.pdfview.share.loader.request;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;

/**
 * Sets the decoded bitmap on the request's view when TaskExecutor runs it. A newer task for the
 * same request removes it first.
 */
class BitmapShowTask implements Runnable {

    final BitmapRequest request;
    final Bitmap bitmap;

    BitmapShowTask(BitmapRequest request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageView imageView = request.getImageView();
        // The view is held weakly: a list that dropped it while the page rendered gets nothing.
        if (imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        ImageLoaderLog.debug("BitmapRequest", "showSucessBitmap: uri = " + request.uri);
    }

}
