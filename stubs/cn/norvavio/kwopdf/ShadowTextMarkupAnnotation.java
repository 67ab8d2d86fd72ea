/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of TextMarkupAnnotation on PDFBox. Each quad
 * is a page-space rect (left, bottom, right, top) stored as the four corners of QuadPoints.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation", isInAndroidSdk = false)
public class ShadowTextMarkupAnnotation extends ShadowMarkupAnnotation {

    private static PDAnnotationTextMarkup markup(long handle) {
        return (PDAnnotationTextMarkup) annot(handle).pd;
    }

    private static float[] quads(long handle) {
        float[] quads = markup(handle).getQuadPoints();
        return quads != null ? quads : new float[0];
    }

    @Implementation
    protected void native_addQuadPoints(long handle, RectF quad) {
        float[] old = quads(handle);
        float[] quads = java.util.Arrays.copyOf(old, old.length + 8);
        float[] corners = {quad.left, quad.bottom, quad.right, quad.bottom, quad.left, quad.top, quad.right, quad.top};
        System.arraycopy(corners, 0, quads, old.length, 8);
        markup(handle).setQuadPoints(quads);
    }

    @Implementation
    protected void native_removeAllQuadPoints(long handle) {
        markup(handle).setQuadPoints(new float[0]);
    }

    @Implementation
    protected RectF[] native_getQuadPoints(long handle) {
        float[] quads = quads(handle);
        RectF[] rects = new RectF[quads.length / 8];
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new RectF(quads[8 * i], quads[8 * i + 1], quads[8 * i], quads[8 * i + 1]);
            for (int k = 1; k < 4; k++) {
                rects[i].union(quads[8 * i + 2 * k], quads[8 * i + 2 * k + 1]);
            }
        }
        return rects;
    }
}
