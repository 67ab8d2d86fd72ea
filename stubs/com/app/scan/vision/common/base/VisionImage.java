/*
 * Stand-in for the HiAI vision SDK's input frame (not served): a bitmap or an image path, and a
 * copy scaled down to the engine's size limit.
 */
package com.app.scan.vision.common.base;

import android.graphics.Bitmap;

public class VisionImage {

    /** Images with more pixels are handed to the engine as a scaled copy. */
    private static final int MAX_PIXELS = 3000 * 3000;

    private Bitmap bitmap;
    private String imagePath;
    private float scale = 1f;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        int pixels = bitmap == null ? 0 : bitmap.getWidth() * bitmap.getHeight();
        scale = pixels > MAX_PIXELS ? (float) Math.sqrt((double) MAX_PIXELS / pixels) : 1f;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isScaled() {
        return scale != 1f;
    }

    /** The factor from the original to the scaled copy, 1 when not scaled. */
    public float getScale() {
        return scale;
    }

    public Bitmap getScaledBitmap() {
        if (!isScaled()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
