package com.tordania.pdfview.reader.shell.annotation.core;

/**
 * Marker interface for annotation items.
 */
public interface AnnotationItem {

}
