/*
 * Image save callback for CameraWidget. Once a thumbnail is ready and the widget is still open, it
 * re-enables capture and updates the bottom bar: it shows the thumbnail container, the saved
 * count, a fully opaque done button that clicks through to the widget, and the thumbnail image.
 * Start and failure only log, and onImageSaved does nothing.
 */
package com.tordania.pdfview.picture.widgets;

import android.graphics.Bitmap;
import android.view.View;

import editors.ads.crypto.Logger;

class SaveCallbackAdapter implements ImageSaver.ImageSaveCallback {

    final CameraWidget controller;

    SaveCallbackAdapter(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onBitmapReady(final Bitmap thumb, int orientation) {
        Logger.logError(CameraWidget.TAG,"onThumbReady");
        if (controller.isClosed()) {
            return;
        }
        controller.clickable = true;
        controller.binding.thumbContainer.setVisibility(View.VISIBLE);
        controller.binding.thumbNumView.setText(String.valueOf(controller.previewModel.getCount()));
        controller.binding.cameraBottomBarDone.getDrawable().setAlpha(255);
        controller.binding.cameraBottomBarDone.setOnClickListener(controller);
        controller.binding.cameraBottomBarScanPicture.setImageBitmap(thumb);
    }

    @Override
    public void onProcessing() {
        Logger.logError(CameraWidget.TAG,"onSaveImageBegin");
    }

    @Override
    public void onFailed() {
        Logger.logError(CameraWidget.TAG,"onSaveImageFail");
    }

    @Override
    public void onImageSaved(String destFilePath, int orientation) {

    }
}
