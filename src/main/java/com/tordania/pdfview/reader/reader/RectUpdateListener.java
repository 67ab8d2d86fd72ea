/*
 * Callback interface receiving two RectF values when a rectangle is updated.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.RectF;

public abstract interface RectUpdateListener
{
    public abstract void onRectUpdated(RectF rect1, RectF rect2);
}
