/*
 * Holds a start and a target for two scales, plus a pivot point. offsetX and offsetY keep the
 * target divided by the start, which is the total factor still to apply. ScaleAnimator copies it
 * and uses isScaled, canZoomIn and canZoomOut to decide whether and which way to animate.
 */
package com.tordania.pdfview.reader.reader.gesture;

public class TextPositionHelper {

    public float scaleX = 1F;

    public float offsetX = 0;  //水平缩放系数

    public float minScale = 1F;
    public float scaleY = 1F;

    public float offsetY = 0;  //竖直缩放系数

    public float maxScale = 1F;

    public float pivotX = 0F;
    public float pivotY = 0F;

    public TextPositionHelper() {
    }

    public TextPositionHelper(float scaleX, float scaleY, float pivotX, float pivotY) {
        this.setOffsets(scaleX, scaleY, pivotX, pivotY);
    }

    public TextPositionHelper(float scaleX, float minScaleX, float scaleY, float maxScaleY, float pivotX, float pivotY) {
        this.setScales(scaleX, minScaleX, scaleY, maxScaleY, pivotX, pivotY);
    }

    public void setOffsets(float scaleX, float scaleY, float pivotX, float pivotY) {
        // Treats its arguments as factors from a start of 1. A factor of 0 or less leaves that
        // target at 1, e.g. (2, 0) gives minScale 2 and maxScale 1.
        this.scaleX = this.minScale = this.scaleY = this.maxScale = 1F;

        this.offsetX = scaleX;
        this.minScale = scaleX <= 0F ? this.scaleX : scaleX;
        this.offsetY = scaleY;
        this.maxScale = scaleY <= 0F ? this.scaleY : scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setScales(float offsetX, float minScaleX, float offsetY, float maxScaleY, float pivotX, float pivotY) {
        this.scaleX = offsetX;
        this.minScale = minScaleX;
        // Derives the factor from the target and the start, e.g. start 1.5 and target 3 give 2; a
        // start of 0 yields an infinite or NaN factor.
        this.offsetX = this.minScale / this.scaleX;
        this.scaleY = offsetY;
        this.maxScale = maxScaleY;
        this.offsetY = this.maxScale / this.scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public TextPositionHelper copy() {
        return new TextPositionHelper(this.scaleX, this.minScale, this.scaleY, this.maxScale, this.pivotX, this.pivotY);
    }

    /**
     * Compares exact floats, so a factor of 1.0001 counts as a change.
     */
    public boolean isScaled() {
        return this.offsetX != 1F || this.offsetY != 1F;
    }

    public boolean canZoomIn() {
        return this.minScale / this.scaleX > 1F;
    }

    public boolean canZoomOut() {
        return this.maxScale / this.scaleY > 1F;
    }
}
