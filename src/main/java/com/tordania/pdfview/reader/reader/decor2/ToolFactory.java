/*
 * Lazily created singleton that builds the page decoration for a ToolType, bound to the render
 * view given through setRenderView. Search and selection choose their class by the
 * DeviceCapabilities mode value 1, 2 or 4, and any other mode yields null. onDetach clears both
 * the singleton and the view, so the next getInstance builds a new factory that needs
 * setRenderView again.
 */
package com.tordania.pdfview.reader.reader.decor2;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.HighlightDrawer;
import com.tordania.pdfview.reader.reader.search.highlight.PageSearchHighlighter;
import com.tordania.pdfview.reader.reader.search.highlight.PdfSearchHighlighter;
import com.tordania.pdfview.reader.reader.search.highlight.ReflowSearchHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.ReflowSelectionLayer;
import com.tordania.pdfview.reader.reader.selection.highlight.SelectionHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.TextSelectionLayer;
import com.tordania.pdfview.reader.reader.decor.battery.BatteryTimeTips;
import com.tordania.pdfview.reader.reader.decor.picture.PictureOverlay;

public class ToolFactory extends BaseController {

	private static ToolFactory instance;

	private PDFRenderView_Logic renderView;

	private ToolFactory() {
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static ToolFactory getInstance() {
		if (instance == null) {
			instance = new ToolFactory();
		}
		return instance;
	}

	public void setRenderView(PDFRenderView_Logic renderView) {
		this.renderView = renderView;
	}

	public PageDecor createTool(ToolType toolType) {
		PageDecor pageDecor = null;
		
		// Returns null before setRenderView is called or after onDetach.
		if (renderView == null) {
			return null;
		}
		
		// search and selection decors depend on the current display mode
		switch (toolType) {
		case SEARCH:
			if (DeviceCapabilities.getInstance().getMode() == 1) {
				pageDecor = new PageSearchHighlighter(renderView);
			}else if (DeviceCapabilities.getInstance().getMode() == 2) {
				pageDecor = new ReflowSearchHighlighter(renderView);
			}else if (DeviceCapabilities.getInstance().getMode() == 4) {
				pageDecor = new PdfSearchHighlighter(renderView);
			}
			break;
		case SELECTION:
			if (DeviceCapabilities.getInstance().getMode() == 1) {
				pageDecor = new TextSelectionLayer(renderView);
			}else if (DeviceCapabilities.getInstance().getMode() == 2) {
				pageDecor = new ReflowSelectionLayer(renderView);
			}else if (DeviceCapabilities.getInstance().getMode() == 4){
				pageDecor = new SelectionHighlighter(renderView);
			}
			break;
		// The battery, annotation-frame and picture decors are built the same way in every mode.
		case BATTERYANDTIMETIPS:
			pageDecor = new BatteryTimeTips(renderView);
			break;
		case ANNOTATIONFRAME:
			pageDecor = new HighlightDrawer(renderView);
			break;
		case PICTURE:
			pageDecor = new PictureOverlay(renderView);
			break;
		// SIGNATURE_CONTROL and ANNOTATIONSHAPE_CONTROL land here and yield null.
		default:
			break;
		}

		return pageDecor;

	}

	@Override
	protected void onDetach() {
		instance = null;
		renderView = null;
	}

}
