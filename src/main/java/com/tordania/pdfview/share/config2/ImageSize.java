/*
 * A width and height pair for decoding, where -1 is the unset default.
 */
package com.tordania.pdfview.share.config2;

public class ImageSize {
	public int width = -1;
	public int height = -1;

	public ImageSize() {
	}

}
