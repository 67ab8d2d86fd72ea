/*
 * Delivers the results of an ImageSaver's work on the looper it was built with, reading the
 * saver's listener, preview model, photo file and JPEG orientation. Each message code maps to one
 * listener call. A saved path is also passed to scanMediaFile and the photo file announced to
 * ImageEditManager; a document bitmap first adds the photo to the preview model.
 */
package com.tordania.pdfview.picture.widgets;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tordania.pdfview.picture.convert.ImageEditManager;

import editors.ads.crypto.Logger;

class ImageSaveHandler extends Handler {

    private static final int DOCUMENT_SUCCESS = 0;
    private static final int SAVE_SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int PROCESSING = 3;

    final ImageSaver imageSaver;

    ImageSaveHandler(ImageSaver imageSaver, Looper looper) {
        super(looper);
        this.imageSaver = imageSaver;
    }

    @Override
    public void handleMessage(Message msg) {
        if (imageSaver.listener == null || imageSaver.previewModel == null) {
            Logger.debug(ImageSaver.TAG, "mOnImageSaveCallback == null || mPreviewModel == null");
        }
        // Messages with any other code are ignored.
        switch (msg.what) {
            case SAVE_SUCCESS:
                String path = (String) msg.obj;
                com.tordania.pdfview.picture.convert.ImageSaver.scanMediaFile(path);
                //通知图片变更
                ImageEditManager.getInstance().notifyEdited(imageSaver.photoFile);
                //回调处理结果
                Log.e(ImageSaver.TAG, "imagePath : " + path);
                imageSaver.listener.onImageSaved(path, imageSaver.jpegOrientation);
                break;
            case ERROR:
                imageSaver.listener.onFailed();
                break;
            // The photo is added before onBitmapReady, so the listener already sees the raised
            // count.
            case DOCUMENT_SUCCESS:
                Bitmap bitmap = (Bitmap) msg.obj;
                // 添加到预览数据 数量加一
                imageSaver.previewModel.addPicture(imageSaver.photoFile);
                Log.e(ImageSaver.TAG, "count : " + imageSaver.previewModel.getCount());
                //回调处理结果
                imageSaver.listener.onBitmapReady(bitmap, imageSaver.jpegOrientation);
                break;
            case PROCESSING:
                imageSaver.listener.onProcessing();
                break;
        }
    }
}
