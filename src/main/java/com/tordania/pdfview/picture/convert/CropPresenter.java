/*
 * Drives the crop screen for one picture of a cached preview model. start shows a loading
 * indicator and hands ProcessImageRunnable to the IO executor, whose processInBackground builds a
 * ScanBean, decodes a rotated preview sized to the screen, detects corners and reports each stage
 * to CropEventHandler by message code. The view edits a shape in preview coordinates, and
 * buildResultShape rescales a copy to original-image pixels for the hasChanged baseline and for
 * save. save and hasChanged wait until the handler sets shapeReady.
 */
package com.tordania.pdfview.picture.convert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tordania.pdfview.picture.SelectPictureActivity;
import com.tordania.pdfview.picture.data.CropShape;
import com.tordania.pdfview.picture.data.IntPair;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.ScanBean;
import com.tordania.pdfview.picture.storage.StoragePaths;
import com.tordania.pdfview.picture.widgets.CropView;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.util.UUID;

public class CropPresenter {
    public static final String TAG = "j";
    SelectPictureActivity activity;
    int index;
    String previewModel;
    PictureData imageItem;
    CropView view;
    ScanBean scanBean;
    boolean shapeReady = false;
    /**
     * Bound to the main looper, so messages sent from the IO thread in processInBackground are
     * handled on the UI thread.
     */
    protected Handler handler = new CropEventHandler(this, Looper.getMainLooper());
    private Bitmap bitmap;
    private IntPair imageSize;
    private CropShape resultShape;

    public CropPresenter(SelectPictureActivity cropActivity, Bundle bundle) {
        activity = cropActivity;

        index = bundle.getInt("index");
        previewModel = bundle.getString("preview_model");

        imageItem = PreviewModelCache.getInstance().getModel(cropActivity, previewModel).getItem(index);
    }

    private void startDetection() {
        activity.showLoading(true);

        TaskExecutor.submitIo(new ProcessImageRunnable(this));
    }

    /**
     * Each scale is the original size divided by the shape's full-point size, with the divisors
     * swapped when the rotation is not a multiple of 180. Example: original 4000x3000 and
     * full-point size 1000x750 at rotation 0 give scales 4.0 and 4.0; at rotation 90 with
     * full-point size 750x1000 they are 4000/1000 and 3000/750, again 4.0.
     */
    private CropShape buildResultShape() {
        // 把预览图上的坐标换算成原图坐标
        CropShape shape = scanBean.getShape();
        float[] points = shape.getBorderCornerPoints();
        int width = shape.getFullPointWidth();
        int height = shape.getFullPointHeight();
        double widthScale = getImageSize().first / (double) width;
        double heightScale = getImageSize().second / (double) height;

        if (shape.getRotation() % 180 != 0) {
            widthScale = getImageSize().first / (double) height;
            heightScale = getImageSize().second / (double) width;
        }

        scalePoints(points, widthScale, heightScale);
        // The scaled points and the original size go onto a deep copy, not onto shape itself, and
        // the copy's preview bitmap is cleared.
        CropShape plyShape = CropUtils.deepCopy(shape);
        plyShape.setAllPoints(points, getImageSize().first, getImageSize().second);
        plyShape.setPreviewBitmap(null);
        return plyShape;
    }

    /**
     * Order matters: message 1 carries the shape before corner detection fills its points, and
     * resultShape is assigned before message 4, so the baseline exists once shapeReady is set. Any
     * Throwable is printed, and message 2 is sent in every case.
     */
    final void processInBackground() {
        try {
            scanBean = createScanBean();
            if (scanBean == null || TextUtils.isEmpty(scanBean.getOriginalPath())) {
                return;
            }

            scanBean.setMode(defaultMode());
            CropShape plyShape = scanBean.getShape();

            if (plyShape == null) {
                return;
            }

            bitmap = decodeBitmap();

            if (bitmap != null) {
                plyShape.setPreviewBitmap(bitmap);
                handler.sendMessage(handler.obtainMessage(1, plyShape));
                plyShape.setAllPoints(ScanProcessor.getInstance().detectCorners(bitmap), bitmap.getWidth(), bitmap.getHeight());
                // The detected shape, scaled to full size, is kept as the baseline for hasChanged.
                // The shape shown in the view is edited in place.
                resultShape = buildResultShape();
                handler.sendMessage(handler.obtainMessage(4));
            } else {
                handler.sendMessage(handler.obtainMessage(3));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    /**
     * If the screen has more than 3,000,000 pixels, that figure is passed to decodeFileSampled;
     * otherwise the decode is bounded by half the screen height and half the width. Example:
     * 1080x2400 is 2,592,000 pixels, giving bounds 1200 and 540. The result is rotated by the
     * item's rotation, and an OutOfMemoryError yields null.
     */
    protected Bitmap decodeBitmap() {
        Bitmap bitmap = null;

        try {
            int screenWidth = DensityUtils.getScreenWidth(activity);
            int screenHeight = DensityUtils.getScreenHeight(activity);
            long size = screenWidth * screenHeight;
            if (size > 3000000L) {
                bitmap = BitmapUtils.decodeFileSampled(scanBean.getOriginalPath(), 3000000L);
            } else {
                bitmap = BitmapUtils.decodeFileWithin(scanBean.getOriginalPath(), (int) (screenHeight * 0.5f), (int) (screenWidth * 0.5f));
            }
            if (bitmap == null) {
                return null;
            }

            Matrix matrix = new Matrix();
            int left = bitmap.getWidth();
            int top = bitmap.getHeight();
            matrix.postRotate(imageItem.getRotation());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, left, top, matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Rebuilds the full-size shape from the current one and compares it with the baseline; it is
     * false before detection finishes or when the baseline is null.
     */
    public boolean hasChanged() {
        if (!shapeReady) {
            return false;
        } else {
            CropShape resultShape = buildResultShape();
            return this.resultShape != null && !this.resultShape.equals(resultShape);
        }
    }

    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        startDetection();
    }

    /**
     * A missing path or file ends the screen with RESULT_CANCELED, but a shape that is not a
     * quadrangle returns silently. scanBean's shape is replaced by its full-size copy before the
     * asynchronous scan.
     */
    public void save() {
        if (!shapeReady) {
            return;
        }

        String path = scanBean.getOriginalPath();
        if (TextUtils.isEmpty(path)) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }

        CropShape shape = scanBean.getShape();
        if (!shape.isQuadrangle()) {
            return;
        }

        CropShape resultShape = buildResultShape();
        scanBean.setShape(resultShape);
        ScanProcessor.getInstance().scanAsync(scanBean, new SaveScanCallback(this), false);
    }

    /**
     * A lowercase random UUID is both the name and the file stem, giving editDir/uuid.jpg. The
     * shape starts with only the picture's rotation. The result is null without a picture item.
     */
    protected ScanBean createScanBean() {
        String name = UUID.randomUUID().toString().toLowerCase();
        String path = getEditFilePath(name);

        Logger.debug(TAG, "editPath : " + path + "; imagePath : " + imageItem);

        if (imageItem == null) {
            return null;
        }

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        ScanBean scanBean = new ScanBean();

        CropShape shapeObject = new CropShape();
        shapeObject.setRotation(imageItem.getRotation());
        scanBean.setOriginalPath(imageItem.getDisplayPath());
        scanBean.setEditPath(path);
        scanBean.setCreateTime(System.currentTimeMillis());
        scanBean.setShape(shapeObject);
        scanBean.setName(name);

        return scanBean;
    }

    protected int defaultMode() {
        return -1;
    }

    public int getMode() {
        return scanBean.getMode();
    }

    protected IntPair getImageSize() {
        if (this.imageSize == null) {
            this.imageSize = BitmapUtils.readImageSize(this.scanBean.getOriginalPath(), 20000000L);
        }

        return this.imageSize;
    }

    protected void finishActivity() {
        activity.onBackPressed();
    }

    /**
     * Scales in place, with even indices as x times widthScale and odd ones as y times
     * heightScale. Arrays that do not hold exactly eight floats are left unchanged.
     */
    protected static void scalePoints(float[] points, double widthScale, double heightScale) {
        if (points.length != 8) {
            return;
        }

        for (int i = 0; i <= 6; i += 2) {
            points[i] = (float) ((double) points[i] * widthScale);
            points[i + 1] = (float) ((double) points[i + 1] * heightScale);
        }
    }

    public String getEditFilePath(String editName) {
        return new File(StoragePaths.editDir, new StringBuffer().append(editName).append(".jpg").toString()).getAbsolutePath();
    }

    public void setView(CropView cropView) {
        view = cropView;
    }

    public void goBack() {
        activity.onBackPressed();
    }

    public void setMode(int mode) {
        scanBean.setMode(mode);
    }
}
