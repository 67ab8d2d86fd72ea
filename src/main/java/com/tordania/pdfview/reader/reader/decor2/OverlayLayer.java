/*
 * Page decoration with an extra draw pass alongside drawPage.
 */
package com.tordania.pdfview.reader.reader.decor2;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface OverlayLayer extends PageDecor{
	void draw(Object self, Canvas canvas, Rect rect);
}
