/*
 * Hook run last in RenderManager.drawPage, over everything else drawn.
 */
package com.tordania.pdfview.reader.reader.render2;

import android.graphics.Canvas;

public interface DrawListener {
    void onDraw(Canvas canvas);
}
