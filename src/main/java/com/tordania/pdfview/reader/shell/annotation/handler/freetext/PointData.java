/*
 * Holds a tapped view point with its page-space coordinates and PageCache entry. moveCursorTo
 * reads pageX, pageY and the entry's page index.
 */
package com.tordania.pdfview.reader.shell.annotation.handler.freetext;

import editors.ads.pdffiles.ads.reader.display.PageCache;

/**
 * Point Data
 */
public class PointData {

    public PointData(float x, float y) {
        this.viewX = x;
        this.viewY = y;
    }

    public float viewX;

    public float viewY;

    public PageCache annotation;

    public float pageX;

    public float pageY;
}
