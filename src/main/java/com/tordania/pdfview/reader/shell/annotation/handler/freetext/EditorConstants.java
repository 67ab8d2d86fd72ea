/*
 * Holds halfSpacing, the screen density times 0.5, computed once when the class loads.
 */
package com.tordania.pdfview.reader.shell.annotation.handler.freetext;

import com.tordania.pdfview.share.DensityUtils;

public class EditorConstants {
    // Half space
    public final static float halfSpacing = DensityUtils.getDensity() * 0.5F;
}
