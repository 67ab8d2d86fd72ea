/*
 * Corner detection through an on-device model made by App.createModel, with the warping delegated
 * to Scanner. init configures the App SDK with a ScanSdkConfig. The model is built lazily on the
 * first detectCorners and closed by release.
 */
package com.tordania.pdfview.picture.detect;

import android.content.Context;
import android.graphics.Bitmap;

import app.scan.App;
import app.scan.ScanSdkConfig;
import app.classifier.Processor;
import app.classifier.Models.ModelType;

import com.pdff.readerrr.scann.Scanner;

import editors.ads.crypto.Logger;

/**
 * 人工智能检测器
 */
public class ScannerDetector extends Detector {
    public static final String TAG = "g";

    public Processor<Bitmap, float[]> scanner;

    /**
     * Lazy creation. If creation throws, this returns null and the caller must check for it.
     */
    private Processor<Bitmap, float[]> getScanner() {
        if (scanner != null) return scanner;
        try {
            scanner = App.createModel(context, ModelType.SCAN_DETECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scanner;
    }

    @Override
    public float[] detectCorners(Context context, Bitmap bitmap) {
        Processor<Bitmap, float[]> s = getScanner();
        if (s == null) return null;
        // Fewer than 8 output values yields null. Otherwise even indexes are scaled by width and
        // odd ones by height, so 0.25 at index 0 on an 800-wide bitmap becomes 200.
        float[] kps = s.process(bitmap);
        if (kps == null || kps.length < 8) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int i = 0; i < kps.length; i++) {
            if (i % 2 == 0) kps[i] *= w;
            else kps[i] *= h;
        }
        return kps;
    }

    @Override
    public void init() {
        App.setDebug(true);
        ScanSdkConfig config = new ScanSdkConfig();
        config.setModelType(1);
        config.setUserId("userid");
        config.setUuid("uuid");
        App.init(context, config);
    }

    @Override
    public Bitmap transform(Context context, Bitmap source, float[] prescribedQuad) {
        // Logs each quad value, then hands the eight values to Scanner.transform in array order.
        for (float t : prescribedQuad) {
            Logger.log(TAG, "transform point : " + t);
        }

        return Scanner.getInstance().transform(source,
                prescribedQuad[0], prescribedQuad[1], prescribedQuad[2], prescribedQuad[3],
                prescribedQuad[4], prescribedQuad[5], prescribedQuad[6], (int) prescribedQuad[7]);
    }


    @Override
    public void release() {
        // Closing and nulling the model lets the next detectCorners create a fresh one.
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }
}
