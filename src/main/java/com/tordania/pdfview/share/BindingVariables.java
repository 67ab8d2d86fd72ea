/*
 * Integer ids for two binding variables, REQUEST_CODE and fileItem.
 */
package com.tordania.pdfview.share;

public class BindingVariables {
	public static final int REQUEST_CODE = 37;
	public static final int fileItem = 66;
}
