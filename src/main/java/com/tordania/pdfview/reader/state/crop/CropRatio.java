/*
 * A serializable page crop made of four edge values, defaulting to 0 for left and top and 1 for
 * right and bottom, together with an isOddEvenSmmy flag. The setters store values as given, with
 * no range or order check.
 */
package com.tordania.pdfview.reader.state.crop;

import java.io.Serializable;

public final class CropRatio implements Serializable {
    public float mLeftRatio = 0.0f;
    public float mRightRatio = 1.0f;
    public float mTopRatio = 0.0f;
    public float mBottomRatio = 1.0f;
    public boolean isOddEvenSmmy = false;

    public float getButtomRatio() {
        return this.mBottomRatio;
    }

    public float getLeftRatio() {
        return this.mLeftRatio;
    }

    public float getRightRatio() {
        return this.mRightRatio;
    }

    public float getTopRatio() {
        return this.mTopRatio;
    }

    /**
     * Floats are compared exactly, so any edge off its default counts as cropped, even a rounding
     * result such as 0.9999999. The flag plays no part in this check.
     */
    public boolean hasCliped() {
        return (this.mLeftRatio == 0.0f && this.mRightRatio == 1.0f && this.mTopRatio == 0.0f && this.mBottomRatio == 1.0f) ? false : true;
    }

    public boolean isOddEvenSmmy() {
        return this.isOddEvenSmmy;
    }

    public void setButtomRatio(float buttomRatio) {
        this.mBottomRatio = buttomRatio;
    }

    public void setLeftRatio(float leftRatio) {
        this.mLeftRatio = leftRatio;
    }

    public void setOddEvenSmmy(boolean evenSmmy) {
        this.isOddEvenSmmy = evenSmmy;
    }

    public void setRatio(float leftRatio, float rightRatio, float topRatio, float buttomRatio, boolean evenSmmy) {
        this.mLeftRatio = leftRatio;
        this.mRightRatio = rightRatio;
        this.mTopRatio = topRatio;
        this.mBottomRatio = buttomRatio;
        this.isOddEvenSmmy = evenSmmy;
    }

    public void setRightRatio(float rightRatio) {
        this.mRightRatio = rightRatio;
    }

    public void setTopRatio(float topRatio) {
        this.mTopRatio = topRatio;
    }

    /**
     * Copies all five values one by one, so later changes to the other object do not reach this
     * one. The argument must not be null.
     */
    public void setRatio(CropRatio other) {
        this.mLeftRatio = other.getLeftRatio();
        this.mRightRatio = other.getRightRatio();
        this.mTopRatio = other.getTopRatio();
        this.mBottomRatio = other.getButtomRatio();
        this.isOddEvenSmmy = other.isOddEvenSmmy;
    }
}
