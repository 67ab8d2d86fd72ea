/*
 * Holds the arguments ReadMgrSession passes to the ReflowViewLogic constructor when it builds a
 * new reflow: document, page index, rotation, matrix, and left and top offsets. Build instances
 * with create; the no-argument constructor leaves every field null or zero.
 */
package com.tordania.pdfview.reader.reflow.render;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

public class RenderParams {
    
    public float[] getMatrix() {
        return this.matrix;
    }

    private float[] matrix;
    
    public float getLeft() {
        return this.left;
    }

    public float getTop() {
        return this.top;
    }

    private float top;
    private float left;
    private int pageIndex;

    public int getPageIndex() {
        return this.pageIndex;
    }

    private int rotation;
    
    public int getRotation() {
        return this.rotation;
    }
    
    public PDFDocument getDocument() {
        return this.document;
    }

    private PDFDocument document;

    /**
     * The matrix array is stored as given and not copied, so later changes by the caller show
     * through.
     */
    public static RenderParams create(PDFDocument myDocument, int pageIndex, int rotation, float[] matrix, float left, float top) {
        RenderParams bundle = new RenderParams();
        bundle.document = myDocument;
        bundle.pageIndex = pageIndex;
        bundle.rotation = rotation;
        bundle.matrix = matrix;
        bundle.left = left;
        bundle.top = top;
        return bundle;
    }

    public RenderParams() {
    }
}
