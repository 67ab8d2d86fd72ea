/*
 * A single shared store of the default color for each kind of annotation, with a mapping from the
 * PDF library's annotation objects onto those kinds. The colors are read from app resources
 * through the BaseApplication instance, so that instance must exist before the first getInstance
 * call. setColor changes a kind's color for as long as the instance lives. onDetach drops the maps
 * and the instance, and the next getInstance builds a fresh helper with the default colors.
 */
package com.tordania.pdfview.reader.state;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.share.BaseApplication;

import java.util.HashMap;

public class AnnotationHelper extends BaseController {

    /**
     * Line and ArrowLine both come from PDF line annotations, told apart by their arrow ends.
     * Check and Cross both come from stamps, told apart by the stamp name.
     */
    public enum AnnotationType {
        Square,
        Circle,
        ArrowLine,
        Line,
        Check,
        Cross,
        Underline,
        Highlight,
        StrikeOut
    }

    private HashMap<AnnotationType, Integer> colors;
    private HashMap<AnnotationType, Float> opacities;
    private static AnnotationHelper instance;

    /**
     * All nine kinds get a color, so getColor finds an entry for any kind. Shapes, lines, cross
     * and strike-out are red, check is green, underline is blue and highlight is yellow.
     */
    private AnnotationHelper() {
        this.colors = new HashMap<>();
        this.opacities = new HashMap<>();
        this.colors.put(AnnotationType.Square, Integer.valueOf(getRedColor()));
        this.colors.put(AnnotationType.Circle, Integer.valueOf(getRedColor()));
        this.colors.put(AnnotationType.ArrowLine, Integer.valueOf(getRedColor()));
        this.colors.put(AnnotationType.Line, Integer.valueOf(getRedColor()));
        this.colors.put(AnnotationType.Check, Integer.valueOf(getGreenColor()));
        this.colors.put(AnnotationType.Cross, Integer.valueOf(getRedColor()));
        this.colors.put(AnnotationType.Underline, Integer.valueOf(getBlueColor()));
        this.colors.put(AnnotationType.Highlight, Integer.valueOf(getYellowColor()));
        this.colors.put(AnnotationType.StrikeOut, Integer.valueOf(getRedColor()));
    }

    /**
     * Each call reads the resource again rather than caching the value.
     */
    public static int getYellowColor() {
        return BaseApplication.getInstance().getResources().getColor(R.color.pdf_annotation_color_yellow_light);
    }

    public static int getGreenColor() {
        return BaseApplication.getInstance().getResources().getColor(R.color.phone_pdf_ink_color_green);
    }

    /**
     * This is synchronized so that two threads cannot each build an instance. The instance lasts
     * until onDetach clears it.
     */
    public static synchronized AnnotationHelper getInstance() {
        if (instance == null) {
            instance = new AnnotationHelper();
        }
        return instance;
    }

    public static int getRedColor() {
        return BaseApplication.getInstance().getResources().getColor(R.color.phone_pdf_ink_color_red);
    }

    public static int getBlueColor() {
        return BaseApplication.getInstance().getResources().getColor(R.color.phone_pdf_ink_color_blue);
    }

    /**
     * Returns null for any annotation it cannot map: other PDF types, a line with other arrow ends
     * (for example an arrow at the start), or a stamp with another name. Example: a line whose
     * ends are None and OpenArrow maps to ArrowLine. A line annotation must give at least two
     * arrow names, or the indexing throws.
     */
    public static AnnotationType toAnnotationType(PDFAnnotation annotation) {
        if (annotation.getType() == PDFAnnotation.AnnotationType.Square) {
            return AnnotationType.Square;
        }
        if (annotation.getType() == PDFAnnotation.AnnotationType.Circle) {
            return AnnotationType.Circle;
        }
        if (annotation.getType() == PDFAnnotation.AnnotationType.Line) {
            String[] names = annotation.getArrowType();
            if ("None".equals(names[0]) && "None".equals(names[1])) {
                return AnnotationType.Line;
            }
            if ("None".equals(names[0]) && "OpenArrow".equals(names[1])) {
                return AnnotationType.ArrowLine;
            }
        } else if (annotation.getType() == PDFAnnotation.AnnotationType.Stamp) {
            String name = annotation.getStampName();
            if ("Check".equals(name)) {
                return AnnotationType.Check;
            }
            if ("Cross".equals(name)) {
                return AnnotationType.Cross;
            }
        } else if (annotation.getType() == PDFAnnotation.AnnotationType.Underline) {
            return AnnotationType.Underline;
        } else {
            if (annotation.getType() == PDFAnnotation.AnnotationType.Highlight) {
                return AnnotationType.Highlight;
            }
            if (annotation.getType() == PDFAnnotation.AnnotationType.StrikeOut) {
                return AnnotationType.StrikeOut;
            }
        }
        return null;
    }

    /**
     * The kind must be non-null and the call must come before onDetach, because a missing entry or
     * the dropped map leaves nothing to unbox.
     */
    public int getColor(AnnotationType annotationType) {
        return this.colors.get(annotationType).intValue();
    }

    /**
     * A null kind is ignored rather than stored, so the map keeps only the enum's kinds.
     */
    public void setColor(AnnotationType annotationType, int color) {
        if (annotationType != null) {
            this.colors.put(annotationType, Integer.valueOf(color));
        }
    }

    /**
     * Any reference still held to this helper keeps null maps after this runs. The next
     * getInstance builds a new helper with the default colors.
     */
    @Override
    protected void onDetach() {
        if (this.colors != null) {
            this.colors.clear();
            this.colors = null;
        }
        if (this.opacities != null) {
            this.opacities.clear();
            this.opacities = null;
        }
        instance = null;
    }
}
