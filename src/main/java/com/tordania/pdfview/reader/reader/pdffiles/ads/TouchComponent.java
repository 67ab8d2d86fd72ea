/*
 * Abstract base for touch-driven parts that draw on a canvas and take motion events, each tagged
 * with an integer type fixed at construction.
 */
package com.tordania.pdfview.reader.reader.pdffiles.ads;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public abstract class TouchComponent implements Controllable
{
	private final int type;

	public abstract void draw(Canvas canvas, Rect rect);

	public abstract boolean isEnabled();

	public abstract boolean isVisible();

	public abstract boolean onTouchDispatch(MotionEvent ev);

	public abstract boolean onTouchDown(MotionEvent ev);

	public abstract void setActive(boolean active);

	public TouchComponent(int type)
	{
		this.type = type;
	}

	/**
	 * Default release does nothing; subclasses override it to free what they hold.
	 */
	public void release()
	{
	}
}
