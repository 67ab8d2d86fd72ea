package com.tordania.pdfview.reader.shell.annotation.textmarkup;

public class AnnotationStyle {
    public int pageIndex;
    public float pageX;
    public float x;
}
