/*
 * Stand-in for Huawei HiAI Engine's result parcelable (com.huawei.hiai.vision.visionkit.internal
 * .AnnotateResult, not served): the bitmap and the JSON text an engine run gives back.
 */
package com.huawei.hiai.vision.visionkit.internal;

import android.graphics.Bitmap;

public class AnnotateResult {

    private final Bitmap bitmap;
    private final String result;

    public AnnotateResult(Bitmap bitmap, String result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    /** The output bitmap, if the engine makes one. */
    public Bitmap a() {
        return bitmap;
    }

    /** The engine's JSON result. */
    public String b() {
        return result;
    }
}
