/*
 * Carries one ink stroke's drawing data: path, paint, points and numeric attributes. create fills
 * an instance from one ink trace of a PDF annotation. The copy helpers build independent instances
 * that copy the path and paint and, on request, every point.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PenData {
    public Path path;
    public Paint paint;
    public List<PointF> points;
    public int color;
    public int thickness;
    public float scale;
    public int pointCount;

    /**
     * Logs and returns null for a null annotation, a negative index or a pseudoWidth below 1.
     * pointCount takes pseudoWidth, scale the border width and thickness the annotation color.
     * points wraps the trace at index in a fixed-size Arrays.asList view, and path and paint stay
     * null.
     */
    public static PenData create(PDFAnnotation annotation, int index, int pseudoWidth) {
        if (annotation == null || index < 0 || pseudoWidth < 1) {
            Logger.error("PenData", "createPenData failed, because of Illegal Augments");
            return null;
        }
        PenData penData = new PenData();
        penData.pointCount = pseudoWidth;
        penData.scale = annotation.getBorderWidth();
        penData.thickness = annotation.getColor();
        penData.points = Arrays.asList(annotation.getInkTrace(index));
        return penData;
    }

    public static PenData copy(PenData src) {
        return copyWithPoints(src, true);
    }

    public static PenData copyWithPoints(PenData src, boolean needPoints) {
        PenData instance = new PenData();
        instance.copyFrom(src, needPoints);
        return instance;
    }

    public void copyFrom(PenData src) {
        copyFrom(src, true);
    }

    /**
     * Path and paint are copied only when the source has them; otherwise this object's existing
     * values remain. With needPoints false the points become a new empty list rather than the
     * source's list.
     */
    public void copyFrom(PenData src, boolean needPoints) {
        if (src.path != null) {
            path = new Path(src.path);
        }
        if (src.paint != null) {
            paint = new Paint(src.paint);
        }
        color = src.color;
        thickness = src.thickness;
        scale = src.scale;
        pointCount = src.pointCount;
        if (needPoints) {
            points = new ArrayList(src.points.size());
            for (PointF point : src.points) {
                points.add(new PointF(point.x, point.y));
            }
        } else {
            points = new ArrayList();
        }
    }
}
