/*
 * Corner detection and perspective correction through an external vision engine. init opens a
 * service connection through VisionBase with a ServiceCallback. The connected flag that callback
 * sets gates detectCorners and transform, which return null until the connection succeeds. A
 * transformed bitmap then passes through detectIfSmall, which may upscale small results, and
 * isHiaiAvailable is the check DetectorFactory uses to pick this class.
 */
package com.tordania.pdfview.picture.detect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.app.scan.vision.common.VisionOptions;
import com.app.scan.vision.common.base.VisionImage;
import app.scan.pdffiles.ads.CornerPoints;
import app.scan.result.BitmapResult;
import app.scan.pdffiles.detect.DocRefineDetector;
import app.scan.pdffiles.superres.TxtImageSuperResolution;
import vision.pdf.viewer.ads.VisionBase;

import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.Logger;

/**
 * 人工智能检测器
 */
public class HiaiDetector extends Detector {
    public static final String TAG = "e";

    @Override
    public float[] detectCorners(Context context, Bitmap bitmap) {
        // Builds a new DocRefineDetector on each call from the stored application context, not
        // from the context argument. A null parse result yields null.
        if (!connected) return null;
        VisionImage frame = new VisionImage();
        frame.setBitmap(bitmap);
        DocRefineDetector engine = new DocRefineDetector(this.context);
        CornerPoints thierd = engine.parseCorners(engine.detect(frame, (VisionOptions) null));
        if (thierd == null) return null;
        Point left_top = thierd.getTopLeft();
        Point right_top = thierd.getTopRight();
        Point right_bottom = thierd.getBottomRight();
        Point left_bottom = thierd.getBottomLeft();

        // Packs the corners clockwise from top-left as x,y pairs, [tlx, tly, trx, try, brx, bry,
        // blx, bly], the same order transform reads back.
        return new float[]{
                (float) left_top.x, (float) left_top.y,
                (float) right_top.x, (float) right_top.y,
                (float) right_bottom.x, (float) right_bottom.y,
                (float) left_bottom.x, (float) left_bottom.y
        };
    }

    @Override
    public void init() {
        VisionBase.init(context, new ServiceCallback(HiaiDetector.this));
    }

    private static Bitmap detectIfSmall(Context ctx, Bitmap bitmap) {
        // Images of at least 1,300,000 pixels are returned unchanged. A 1600x1000 bitmap
        // (1,600,000) skips the model, while 1000x1000 (1,000,000) goes through
        // TxtImageSuperResolution. A thrown exception or a null result falls back to the input
        // bitmap.
        if (bitmap == null || bitmap.isRecycled()) return null;
        //分辨率
        if (bitmap.getWidth() * bitmap.getHeight() >= (1300 * 1000))
            return bitmap;
        //低分辨率时再用模型处理
        try {
            VisionImage input = new VisionImage();
            input.setBitmap(bitmap);
            TxtImageSuperResolution engine = new TxtImageSuperResolution(ctx);
            BitmapResult result = engine.superResolve(input, null);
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
        if (!connected) return null;

        VisionImage frame = new VisionImage();
        frame.setBitmap(source);
        DocRefineDetector engine = new DocRefineDetector(this.context);
        // Each x,y pair is truncated to int, so 12.7 becomes 12. The array needs at least 8
        // entries, or the indexing throws.
        CornerPoints thierd = new CornerPoints(
                new Point((int) prescribedQuad[0], (int) prescribedQuad[1]),
                new Point((int) prescribedQuad[2], (int) prescribedQuad[3]),
                new Point((int) prescribedQuad[4], (int) prescribedQuad[5]),
                new Point((int) prescribedQuad[6], (int) prescribedQuad[7]));

        BitmapResult result = engine.detectWithCorners(frame, thierd, null);
        return result != null ? detectIfSmall(context, result.getBitmap()) : null;
    }


    @Override
    public void release() {
        if (connected) {
            VisionBase.release();
        }
    }

    public static boolean isHiaiAvailable(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hiai", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.log(TAG, "packageInfo.versionCode : " + (packageInfo == null ? " null " : packageInfo.versionCode));
        // A missing package logs a stack trace and gives false. Otherwise the result is true when
        // isCNVersionFromPackage holds or versionCode is at least 900000000.
        boolean support = packageInfo != null && (BaseApplication.getInstance().isCNVersionFromPackage() || packageInfo.versionCode >= 900000000);
        return support;
    }
}
