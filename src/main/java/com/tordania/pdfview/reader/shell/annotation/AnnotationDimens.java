/*
 * Stroke widths scaled by display density, computed once when the class loads, plus a fixed dash
 * pattern.
 */
package com.tordania.pdfview.reader.shell.annotation;

import com.tordania.pdfview.share.DensityUtils;

public class AnnotationDimens {
    /**
     * Each width is density times a factor; density 2 gives 4 for small and 12 for the other
     * three.
     */
    public static final float strokeWidthSmall = 2 * DensityUtils.getDensity();
    public static final float strokeWidthMedium = 6 * DensityUtils.getDensity();
    public static final float strokeWidthLarge = 6 * DensityUtils.getDensity();
    public static final float strokeWidthXLarge = 6 * DensityUtils.getDensity();
    public static final float dashPattern[] = {2.0f, 6.0f, 9.0f, 14.0f};
}
