/*
 * Jump target that carries a PDF outline destination plus position details: two offsets, a zoom, a
 * second page index that defaults to 2, a bounds rectangle and a visible rectangle. A fluent
 * nested builder sets each of them. getRect, getX and getY return the same fields as
 * getBoundsRect, getOffsetX and getOffsetY, and getPage returns the inherited page index.
 */
package com.tordania.pdfview.reader.reader.model;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;

public class DestinationJumpFactory extends JumpTarget {
    private PDFDestination destination;
    private float offsetX;
    private float offsetY;
    private float zoom;

    /**
     * Kept apart from the inherited pageIndex; setting one leaves the other unchanged.
     */
    private int pageIndex2 = 2;

    private RectF boundsRect;
    private RectF visibleRect;

    public void setBoundsRect(RectF boundsRect) {
        this.boundsRect = boundsRect;
    }

    public void setVisibleRect(RectF visibleRect) {
        this.visibleRect = visibleRect;
    }

    public RectF getBoundsRect() {
        return boundsRect;
    }

    public PDFDestination getDestination() {
        return destination;
    }

    public int getPageIndex2() {
        return pageIndex2;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public RectF getVisibleRect() {
        return visibleRect;
    }

    public float getZoom() {
        return zoom;
    }

    public void setDestination(PDFDestination destination) {
        this.destination = destination;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setPageIndex2(int pageIndex2) {
        this.pageIndex2 = pageIndex2;
    }

    /**
     * Returns the inherited pageIndex, not pageIndex2.
     */
    public int getPage() {
        return pageIndex;
    }

    public RectF getRect() {
        return boundsRect;
    }

    public float getX() {
        return offsetX;
    }

    public float getY() {
        return offsetY;
    }

    /**
     * Each call makes a fresh builder that holds a new target.
     */
    public static DestinationJumpBuilder builder(){
        return new DestinationJumpBuilder();
    }

    /**
     * Every with-method returns the builder, except the inherited withPageIndex, which returns the
     * target itself. A chain that uses withPageIndex must therefore call it last.
     */
    public static class DestinationJumpBuilder extends PageJumpBuilder<DestinationJumpFactory> {

        public DestinationJumpBuilder withOffsetX(float offsetX){
            target.setOffsetX(offsetX);
            return this;
        }

        public DestinationJumpBuilder withZoom(float zoom){
            target.setZoom(zoom);
            return this;
        }

        public DestinationJumpBuilder withDestination(PDFDestination destination){
            target.setDestination(destination);
            return this;
        }

        public DestinationJumpBuilder withOffsetY(float offsetY){
            target.setOffsetY(offsetY);
            return this;
        }

        public DestinationJumpBuilder withBoundsRect(RectF rectF){
            target.setBoundsRect(rectF);
            return this;
        }

        public DestinationJumpBuilder withPageIndex2(int pageIndex){
            target.setPageIndex2(pageIndex);
            return this;
        }

        public DestinationJumpBuilder withVisibleRect(RectF rectF){
            target.setVisibleRect(rectF);
            return this;
        }

        /** 0 keeps the zoom, 2 applies the zoom given with withZoom. */
        public DestinationJumpBuilder withZoomMode(int mode) {
            // Stores the mode on the target like the base setMode, but returns this builder type
            // so the chain can go on.
            target.setMode(mode);
            return this;
        }

        @Override
        protected DestinationJumpFactory create() {
            return new DestinationJumpFactory();
        }
    }
}
