/*
 * ImageReader listener that, unless the CameraWidget is closed, takes the next image and submits
 * an ImageSaver to the IO executor with the widget's activity, preview model, device orientation
 * and save callback.
 */
package com.tordania.pdfview.picture.widgets;

import android.media.ImageReader;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

    final CameraWidget controller;

    ImageAvailableListener(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Logger.logError(CameraWidget.TAG, "onImageAvailable -> mIsClosed : " + controller.closed);
        if (controller.isClosed()) {
            return;
        }
        TaskExecutor.submitIo(new ImageSaver(controller.activity, controller.previewModel, reader.acquireNextImage(),
                controller.deviceOrientation, controller.imageSaveCallback));
    }
}
