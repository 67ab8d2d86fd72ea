/*
 * Kinds of page decoration that ToolFactory can be asked to create.
 */
package com.tordania.pdfview.reader.reader.decor2;

public enum ToolType {
	SEARCH,
	SELECTION,
	BATTERYANDTIMETIPS,
	ANNOTATIONFRAME,
	SIGNATURE_CONTROL,
	ANNOTATIONSHAPE_CONTROL,
	PICTURE,
}
