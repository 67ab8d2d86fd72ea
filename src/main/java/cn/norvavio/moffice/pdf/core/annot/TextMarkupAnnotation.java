/*
 * Text markup annotation whose area is a list of quad rectangles. These are converted between
 * mapped and native coordinates with the page's matrix and its inverse.
 */
package cn.norvavio.moffice.pdf.core.annot;

import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.util.Arrays;
import java.util.List;

/**
 * 划线批注（Underline、Highlight、StrikeOut、Squiggly）
 */
public class TextMarkupAnnotation extends MarkupAnnotation {
    protected TextMarkupAnnotation(PDFPage page, long handle, AnnotationType type) {
        super(page, handle, type);
    }

    protected native void native_addQuadPoints(long handle, RectF quad);

    protected native void native_removeAllQuadPoints(long handle);

    protected native RectF[] native_getQuadPoints(long handle);

    /**
     *  获取所有选择区域的外边框矩形对象
     */
    public List<RectF> getQuadPoints() {
        // Each native rect is mapped in place; the returned list is fixed-size and backed by that
        // array.
        RectF[] rectFS = native_getQuadPoints(getHandle());
        Matrix matrix = getPage().getMatrix();
        for (RectF rect : rectFS) {
            matrix.mapRect(rect);
        }
        return Arrays.asList(rectFS);
    }

    public void removeAllQuadPoints() {
        native_removeAllQuadPoints(getHandle());
    }

    /**
     * Adds one native quad per rect without clearing existing ones, so call removeAllQuadPoints
     * first to replace them. The union of the rects becomes the annotation rect; it starts from an
     * empty RectF, so the origin isn't pulled in.
     */
    public void setQuadPoints(List<RectF> quadPoints) {
        RectF rect=new RectF();
        RectF mapRect;
        Matrix pageMatrix = getPage().getInverseMatrix();

        for (RectF rectF : quadPoints) {
            rect.union(rectF);
            mapRect=new RectF();
            pageMatrix.mapRect(mapRect, rectF);
            native_addQuadPoints(getHandle(), mapRect);
        }
        setRect(rect);
        getPage().getDocument().annotationModified(this);
    }

}
