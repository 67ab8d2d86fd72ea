/*
 * Combines touch components into one. onTouchDown and onTouchDispatch walk the children from first
 * to last and stop at the first that accepts, while draw walks them from last to first, so the
 * child that gets touches first is painted on top. In a dispatched gesture the down event chooses
 * activeChild and each later event goes only to it. release also releases the owning
 * ToolControllers.
 */
package com.tordania.pdfview.reader.reader.pdffiles.ads;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Vector;

public class TouchGroup extends TouchComponent
{
	protected TouchComponent activeChild;
	/**
	 * Index 0 is tested first for touches and drawn last.
	 */
	protected Vector<TouchComponent> children = new Vector<>();
	protected TouchComponent lastChild;
	protected ToolControllers owner;

	public TouchGroup(ToolControllers owner)
	{
		// A group always has type 0.
		super(0);
		this.owner = owner;
	}

	public void addChild(TouchComponent component)
	{
		addChild(this.children.size(), component);
	}

	public void release()
	{
		removeAll();
		this.activeChild = null;
		this.lastChild = null;
		if (this.owner != null)
		{
			this.owner.release();
			this.owner = null;
		}
		super.release();
	}

	public int getChildCount()
	{
		return this.children.size();
	}

	public void removeAll()
	{
		this.children.clear();
	}

	@Override
	public void setActive(boolean active)
	{
	}

	/**
	 * Null components are ignored; an index outside 0..size makes Vector throw.
	 */
	public void addChild(int index, TouchComponent component)
	{
		if (component == null)
		{
			return;
		}
		this.children.add(index, component);
	}

	public boolean isVisible()
	{
		return true;
	}

	public boolean isEnabled()
	{
		return true;
	}

	public boolean onTouchDown(MotionEvent event)
	{
		for (TouchComponent child : this.children)
		{
			if (child.isEnabled() && child.onTouchDown(event))
			{
				// lastChild records the child that accepted, but activeChild is left unchanged
				// here.
				this.lastChild = child;
				return true;
			}
		}
		return false;
	}

	public void draw(Canvas canvas, Rect visibleArea)
	{
		for (int i = this.children.size() - 1; i >= 0; i--)
		{
			TouchComponent child = this.children.get(i);
			if (child.isVisible())
			{
				child.draw(canvas, visibleArea);
			}
		}
	}

	// A down event picks the child that takes the gesture; later events go to that child only.
	public boolean onTouchDispatch(MotionEvent event)
	{
		boolean result = true;
		// The low byte is the action code, so pointer indices packed into the upper bits are
		// ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			this.activeChild = null;
			for (TouchComponent child : this.children)
			{
				// Down-event routing checks isVisible, whereas onTouchDown checks isEnabled.
				if (child.isVisible() && child.onTouchDispatch(event))
				{
					this.lastChild = child;
					this.activeChild = child;
					break;
				}
			}
			if (this.activeChild == null)
			{
				result = false;
				break;
			}
			break;
		default:
			// Move, up, cancel and pointer events reach only the child that took the down event;
			// with no such child they return false.
			if (this.activeChild == null)
			{
				result = false;
				break;
			}
			result = this.activeChild.onTouchDispatch(event);
			break;
		}
		return result;
	}
}
