package com.tordania.pdfview.reader.shell.annotation.textmarkup;

public class AnnotationStyle {
    public int pageIndex;
    public float pageX;
    public float x;
    /** The style the annotation menu edits: colour, line width and text size. */
    public int color;
    public float strokeWidth;
    public float fontSize;
}
