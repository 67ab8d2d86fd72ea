/*
 * Callback interface with one method that receives two Rect values when a dirty region changes.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.Rect;

public abstract interface DirtyRectListener
{
    public abstract void onDirtyRectChanged(Rect rect1, Rect rect2);
}
