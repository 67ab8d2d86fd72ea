/*
 * Interface for objects that draw a page into a Canvas for a given Rect.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract interface PageDrawer
{
    public abstract void drawPage(Canvas canvas, Rect rect);
}
