/*
 * Callback interface for a change between two RectF values.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.RectF;

// 矩形变化监听接口
public abstract interface RectChangeListener
{
    public abstract void onRectChanged(RectF rect1, RectF rect2);
}
