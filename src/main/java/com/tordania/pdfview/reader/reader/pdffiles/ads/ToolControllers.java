/*
 * Holds one lazily built touch controller per integer type, all sharing the PDFRenderView_Logic
 * given at construction. getController looks in a six-slot cache and, on a miss, builds the
 * controller through createController and stores it. release frees every cached controller and
 * drops the render logic and the cache, so it has to be the last call.
 */
package com.tordania.pdfview.reader.reader.pdffiles.ads;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.select.MarkupSelectController;
import com.tordania.pdfview.reader.reader.controller.select.FormSelectController;
import com.tordania.pdfview.reader.reader.controller.select.SelectControllerBase;

public class ToolControllers implements Controllable
{
	private PDFRenderView_Logic renderLogic;
	/**
	 * Indexed directly by type, so only types 0 to 5 fit; a null slot means the controller is not
	 * built yet or the type has none.
	 */
	private TouchComponent[] controllers = new TouchComponent[6];

	public ToolControllers(PDFRenderView_Logic renderLogic)
	{
		this.renderLogic = renderLogic;
	}

	private TouchComponent createController(int type)
	{
		// After release the render logic is null, so nothing new is built.
		if (renderLogic == null)
		{
			return null;
		}
		// Only types 1, 3 and 4 build a controller; other types return null, which getController
		// stores, so those types are tried again on every call.
		switch (type)
		{
		case 1:
			return new MarkupSelectController(type, this.renderLogic);
		case 3:
			return new FormSelectController(type, this.renderLogic);
		case 4:
			return new SelectControllerBase(type, this.renderLogic);
		}
		return null;
	}

	public void release()
	{
		this.renderLogic = null;
		if (this.controllers != null)
		{
			for (TouchComponent controller : controllers)
			{
				if (controller != null)
				{
					controller.release();
				}
			}
			this.controllers = null;
		}
	}

	// Controllers are created lazily, one per type.
	public TouchComponent getController(int type)
	{
		TouchComponent result = this.controllers[type];
		if (result == null)
		{
			result = createController(type);
			this.controllers[type] = result;
		}
		return result;
	}
}
