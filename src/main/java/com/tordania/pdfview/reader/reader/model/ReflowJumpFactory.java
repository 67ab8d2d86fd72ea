/*
 * Jump target for reflowed text that carries a scale, two offsets and a page number defaulting to
 * 1. Its private constructor leaves the nested builder as the way to create one. setParams sets
 * all three numbers together and marks the target configured, and the builder's setOffset reuses
 * it to change only the vertical offset.
 */
package com.tordania.pdfview.reader.reader.model;

public class ReflowJumpFactory extends JumpTarget {
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    private int pageNum = 1;

    /**
     * Set by setParams, including through the builder's withParams and setOffset; nothing in this
     * class reads it.
     */
    private boolean configured;

    private ReflowJumpFactory(){}

    public void setParams(float scale, final float offsetX, final float offsetY) {
        configured = true;

        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * getLeft and getTop return the same values as getOffsetX and getOffsetY.
     */
    public float getLeft() {
        return offsetX;
    }

    public float getTop() {
        return offsetY;
    }

    public static class Builder extends PageJumpBuilder<ReflowJumpFactory> {

        public Builder withParams(float scale, final float offsetX, final float offsetY){
            target.setParams(scale, offsetX, offsetY);
            return this;
        }

        public Builder withPageNum(int pageNum){
            target.setPageNum(pageNum);
            return this;
        }

        /**
         * Returns the target instead of the builder, so it ends the chain.
         */
        public ReflowJumpFactory forPage(int pageNum) {
            target.setPageNum(pageNum);
            return target;
        }

        /**
         * Keeps the current scale and horizontal offset, replaces only the vertical one, and marks
         * the target configured.
         */
        public Builder setOffset(int offsetY) {
            target.setParams(target.getScale(), target.getOffsetX(), offsetY);
            return this;
        }

        /** The text size step; it asks the read manager to apply the target's scale and offsets. */
        public Builder withFontSize(int size) {
            // Stored as the target's mode.
            target.setMode(size);
            return this;
        }

        @Override
        protected ReflowJumpFactory create() {
            return new ReflowJumpFactory();
        }
    }
}
