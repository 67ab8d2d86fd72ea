/*
 * Abstract document detector. Subclasses locate four corners in a bitmap, warp a bitmap to a given
 * quadrilateral, and start or stop their engine through init and release. It holds the application
 * context and a connected flag that starts false.
 */
package com.tordania.pdfview.picture.detect;

import android.content.Context;
import android.graphics.Bitmap;

import com.tordania.pdfview.share.BaseApplication;

/**
 * 检测工具
 */
public abstract class Detector {
    protected Context context;
    protected boolean connected = false;

    public Detector() {
        context = BaseApplication.getInstance();
        connected = false;
    }

    public abstract void init();


    public abstract Bitmap transform(Context context, Bitmap bitmap, float[] matrixIn);

    abstract public float[] detectCorners(Context context, Bitmap bitmap);

    abstract public void release();
}
