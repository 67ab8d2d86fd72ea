/*
 * Saved settings of one annotation tool, written to and read from preferences as JSON by
 * SlideParamStore under the serialized names below.
 */
package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

import com.google.gson.annotations.SerializedName;

public class AnnotationToolAdapter {
    /**
     * -1 marks an unset color; SlideParamStore.getParam replaces such a param with the type's
     * default.
     */
    @SerializedName("SlideParam_color")
    public int color = -1;
    @SerializedName("SlideParam_weight")
    public float weight = -1;
    @SerializedName("SlideParam_width")
    public int width = 30;
    @SerializedName("SlideParam_fontSize")
    public float fontSize;
    @SerializedName("SlideParam_isSharpFont")
    public boolean sharpFont;


    @Override
    public String toString() {
        return "SlideParam{" +
                "color=" + color +
                ", weight=" + weight +
                ", isSharpFont=" + sharpFont +
                '}';
    }
}
