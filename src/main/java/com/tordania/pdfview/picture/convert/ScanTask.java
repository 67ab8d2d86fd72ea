/*
 * Does the scan work on an IO thread and reports back on the main thread. It fills in corners and
 * bitmap, rotates by the shape's rotation, transforms, applies the bean's mode and saves to the
 * bean's edit path. It then posts success, or posts an error for any exception or out-of-memory
 * error.
 */
package com.tordania.pdfview.picture.convert;

import android.graphics.Bitmap;

import com.tordania.pdfview.picture.data.ScanBean;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;

class ScanTask implements Runnable {
    final ScanBean bean;
    final ScanProcessor.ScanCallback callback;
    String editPath;
    final ScanProcessor processor;

    ScanTask(ScanProcessor scanProcessor, ScanBean scanBean, ScanProcessor.ScanCallback scanCallback) {
        processor = scanProcessor;
        bean = scanBean;
        callback = scanCallback;
    }

    @Override
    public void run() {
        try {
            editPath = this.bean.getEditPath();
            ScanProcessor.ScanResult scanResult = processor.new ScanResult();
            processor.fillResult(bean, scanResult);
            // The corners were found on the unrotated bitmap before this rotation. A bean without
            // a shape fails here with a NullPointerException, which ends in onError.
            Bitmap rotateBitmap = processor.rotateBitmap(scanResult.bitmap, bean.getShape().getRotation());
            Bitmap transformedBitmap = this.processor.processBitmap(scanResult.corners, rotateBitmap, this.bean.getOriginalPath());
            transformedBitmap = ScanUtils.applyMode(transformedBitmap, bean.getMode());
            ImageSaver.saveBitmap(transformedBitmap, editPath);
            TaskExecutor.getInstance().getMainHandler().post(new ScanSuccessRunnable(this));
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
            Logger.log(ScanProcessor.logTag, "OutOfMemoryError : " + e.getMessage());
            TaskExecutor.getInstance().getMainHandler().post(new ScanErrorRunnable(this, e));
        } catch (Exception e2) {
            e2.printStackTrace();
            TaskExecutor.getInstance().getMainHandler().post(new ScanErrorRunnable(this, e2));
        }
    }
}
