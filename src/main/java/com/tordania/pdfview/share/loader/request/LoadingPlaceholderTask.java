/*
 * UI task posted by BitmapRequest.showLoadingPlaceholder. It shows the loading placeholder
 * resource, stored in placeholder.width, centered in the view without scaling. If the view has
 * already been collected, it does nothing.
 */
package com.tordania.pdfview.share.loader.request;

import android.widget.ImageView;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;

class LoadingPlaceholderTask implements Runnable {

    final BitmapRequest request;

    LoadingPlaceholderTask(BitmapRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        ImageView imageView = request.getImageView();
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(request.placeholder.width);
        ImageLoaderLog.debug("BitmapRequest", "showLoadingPlaceHolder: uri = " + request.uri);
    }

}
