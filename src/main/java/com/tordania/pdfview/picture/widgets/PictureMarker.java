/*
 * Empty marker interface with no members or behavior.
 */
package com.tordania.pdfview.picture.widgets;

public interface PictureMarker {
}
