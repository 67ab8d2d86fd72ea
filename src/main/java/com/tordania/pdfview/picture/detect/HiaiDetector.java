package com.tordania.pdfview.picture.detect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;

import core.engine.ai.base.data.RequestOptions;
import core.engine.ai.base.data.frame.ImageFrame;
import core.engine.ai.base.data.pdffiles.ads.CornerPoints;
import core.engine.ai.base.data.result.ImageResult;
import core.engine.ai.pdffiles.bfs.corrector.DocumentCorrector;
import core.engine.ai.pdffiles.bfs.model.ModelDetector;
import core.engine.pdf.viewer.ads.ServiceConnector;

import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.Logger;

/**
 * 人工智能检测器
 */
public class HiaiDetector extends Detector {
    public static final String TAG = "e";

    @Override
    public float[] detectCorners(Context context, Bitmap bitmap) {
        // Returns null before the service callback has fired, so a call made right after init can
        // fail.
        if (!connected) return null;
        ImageFrame frame = new ImageFrame();
        frame.setBitmap(bitmap);
        // The stored application context is used; the context parameter is ignored.
        DocumentCorrector engine = new DocumentCorrector(this.context);
        CornerPoints thierd = engine.toCornerPoints(engine.detect(frame, (RequestOptions) null));
        if (thierd == null) return null;
        Point left_top = thierd.getLeftTop();
        Point right_top = thierd.getRightTop();
        Point right_bottom = thierd.getRightBottom();
        Point left_bottom = thierd.getLeftBottom();

        // The same corner order that transform reads back: left-top, right-top, right-bottom,
        // left-bottom.
        return new float[]{
                (float) left_top.x, (float) left_top.y,
                (float) right_top.x, (float) right_top.y,
                (float) right_bottom.x, (float) right_bottom.y,
                (float) left_bottom.x, (float) left_bottom.y
        };
    }

    @Override
    public void init() {
        ServiceConnector.connect(context, new ServiceCallback(HiaiDetector.this));
    }

    /**
     * Images at or above 1300*1000 = 1,300,000 pixels are returned unchanged. Smaller ones go
     * through ModelDetector, and the input is returned if it fails or gives no bitmap.
     */
    private static Bitmap detectIfSmall(Context ctx, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        //分辨率
        if (bitmap.getWidth() * bitmap.getHeight() >= (1300 * 1000))
            return bitmap;
        //低分辨率时再用模型处理
        try {
            ImageFrame input = new ImageFrame();
            input.setBitmap(bitmap);
            ModelDetector engine = new ModelDetector(ctx);
            ImageResult result = engine.detect(input, null);
            if (result != null) {
                Bitmap rotateBmp = result.getBitmap();
                if (rotateBmp != null) {
                    return rotateBmp;
                }
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    public Bitmap transform(Context context, Bitmap source, float[] prescribedQuad) {
        // The quad must hold at least eight values; each is truncated to int before correction.
        if (!connected) return null;

        ImageFrame frame = new ImageFrame();
        frame.setBitmap(source);
        DocumentCorrector engine = new DocumentCorrector(this.context);
        CornerPoints thierd = new CornerPoints(
                new Point((int) prescribedQuad[0], (int) prescribedQuad[1]),
                new Point((int) prescribedQuad[2], (int) prescribedQuad[3]),
                new Point((int) prescribedQuad[4], (int) prescribedQuad[5]),
                new Point((int) prescribedQuad[6], (int) prescribedQuad[7]));

        ImageResult result = engine.correct(frame, thierd, null);
        // Result bitmaps below the pixel threshold get the extra model pass.
        return result != null ? detectIfSmall(context, result.getBitmap()) : null;
    }


    @Override
    public void release() {
        // When not connected, disconnect is skipped, so a connection still in progress when
        // release is called is not closed here.
        if (connected) {
            ServiceConnector.disconnect();
        }
    }

    public static boolean isHiaiAvailable(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A missing package is logged and treated as not available.
            packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hiai", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.log(TAG, "packageInfo.versionCode : " + (packageInfo == null ? " null " : packageInfo.versionCode));
        // Requires the package, and either a CN build or a versionCode of at least 900000000.
        boolean support = packageInfo != null && (BaseApplication.getInstance().isCNVersionFromPackage() || packageInfo.versionCode >= 900000000);
        return support;
    }
}
