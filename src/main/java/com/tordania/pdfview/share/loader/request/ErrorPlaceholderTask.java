/*
 * UI task posted by BitmapRequest.showErrorPlaceholder. It shows the error placeholder resource,
 * stored in placeholder.height, centered in the view without scaling. If the view has already been
 * collected, it does nothing.
 */
package com.tordania.pdfview.share.loader.request;

import android.widget.ImageView;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;

class ErrorPlaceholderTask implements Runnable {

    final BitmapRequest request;

    ErrorPlaceholderTask(BitmapRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        ImageView imageView = request.getImageView();
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(request.placeholder.height);
        ImageLoaderLog.debug("BitmapRequest", "showFailedPlaceHolder: uri = " + request.uri);
    }

}
