/*
 * Runs document scans off the main thread. scanAsync posts onStarted to the main handler and hands
 * a ScanTask to the IO pool, and that task calls back into fillResult, rotateBitmap and
 * processBitmap. fillResult takes corners from the bean's shape when present, otherwise it decodes
 * the original and detects them. processBitmap then transforms the bitmap using those corners. The
 * processor is a lazily created singleton.
 */
package com.tordania.pdfview.picture.convert;

import android.graphics.Bitmap;

import com.tordania.pdfview.picture.data.ScanBean;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;


import java.io.File;

public class ScanProcessor {
    static String logTag = "Auto_Test";
    private static ScanProcessor instance;
    private BitmapUtils bitmapHelper;
    private int screenHeight;
    private int screenWidth;

    public interface ScanCallback {
        void onError(Throwable e);

        void onStarted();

        void onSuccess(ScanBean scanBean);
    }

    class ScanResult {
        Bitmap bitmap;
        float[] corners;

    }

    private ScanProcessor() {
        bitmapHelper = new BitmapUtils();
        screenWidth = DensityUtils.getWidth();
        screenHeight = DensityUtils.getHeight();
    }

    public static ScanProcessor getInstance() {
        if (instance == null) {
            synchronized (ScanProcessor.class) {
                if (instance == null) {
                    instance = new ScanProcessor();
                }
            }
        }
        return instance;
    }

    public void scanAsync(final ScanBean scanBean, ScanCallback callback, boolean paramBoolean) {
        // A null bean or a missing original file makes the call do nothing, with no callback at
        // all, not even onError.
        if (scanBean != null && isExistingFile(scanBean.getOriginalPath())) {
            TaskExecutor.getInstance().getMainHandler().post(new ScanStartedRunnable(this, callback));
            editors.ads.threadpool.TaskExecutor.submitIo(new ScanTask(this, scanBean, callback));
        }
    }

    Bitmap processBitmap(float[] corners, Bitmap bitmap, String originalPath) {
        if (bitmap == null) {
            // A null bitmap is decoded again from originalPath before the transform.
            bitmap = BitmapUtils.decodeFileSampled(originalPath, 20_000_000L);
        }
        Bitmap transformedBitmap = ScanUtils.transformBitmap((BaseApplication.getInstance()), bitmap, corners);
        return transformedBitmap;
    }

    private static boolean isExistingFile(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public void fillResult(ScanBean bean, ScanResult result) {
        //优先使用已有边缘坐标
        if (bean.getShape() != null && bean.getShape().getBorderCornerPoints() != null) {
            result.corners = bean.getShape().getBorderCornerPoints();
        }
        //如果bitmap为空，则根据原始路径获取bitmap
        if (result.bitmap == null) {
            // Decoding happens only when the result has no bitmap yet; ScanTask always passes a
            // fresh ScanResult, so it runs on every scan.
            result.bitmap = BitmapUtils.decodeFileSampled(bean.getOriginalPath(), 20_000_000L);
        }
        //如果corners为空，则检测边缘坐标
        if (result.corners == null) {
            // Detection may return null here; unlike detectCorners below, there is no full-image
            // fallback.
            result.corners = ScanUtils.detectCorners(BaseApplication.getInstance(), result.bitmap);
        }
    }

    public float[] detectCorners(Bitmap bitmap) {
        float[] corners ;
        if (bitmap == null) {
            return null;
        }

        corners = ScanUtils.detectCorners(BaseApplication.getInstance(), bitmap);
        if (corners == null) {
            // If detection finds nothing, the whole bitmap's corners are used, so a non-null
            // bitmap always yields four points.
            corners = CornerPoints.rectCorners(bitmap.getWidth(), bitmap.getHeight());
        }
        return corners;
    }

    Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (BitmapUtils.isQuarterTurn(rotation)) {
            Bitmap rotateBitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
            return rotateBitmap;
        }
        return bitmap;
    }


}
