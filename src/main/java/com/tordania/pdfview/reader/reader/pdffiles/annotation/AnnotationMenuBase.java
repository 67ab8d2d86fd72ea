/*
 * Base for annotation popup menus: implements the PopupMenu callback with default answers and
 * routes show, dismiss and showing checks through a PopupMenuManager built for this menu.
 * refreshRender redraws the page after an annotation change, picking the renderer by the display
 * mode reported by DeviceCapabilities.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.render.layer.BitmapLayer;
import com.tordania.pdfview.reader.reader.render.page.PageOverlay;

public abstract class AnnotationMenuBase implements PopupMenu.PopupMenuCallback
{
	/**
	 * The manager is bound to this menu when it is constructed.
	 */
	private PopupMenuManager popupHelper = new PopupMenuManager(this);
	protected PDFRenderView_Logic renderView;

	public AnnotationMenuBase(PDFRenderView_Logic renderView)
	{
		this.renderView = renderView;
	}

	@Override
	public boolean hasSelectionAnchor() {
		return true;
	}

	@Override
	public void onItemPressed(int tag) {

	}

	@Override
	public void onItemComplete() {
		// By default, finishing an item closes the menu.
		dismiss();
	}

	@Override
	public void onShown(PopupMenu popupMenu) {

	}

	@Override
	public void onPrepare(PopupMenu popupMenu) {

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public boolean hasArrow() {
		return false;
	}

	@Override
	public int getOrientation() {
		return 0;
	}

	public void show(int orientation)
	{
		// The manager shows this menu with the given orientation after a delay.
		this.popupHelper.showDelayed(this, orientation);
	}

	public void dismiss()
	{
		this.popupHelper.dismissMenu();
	}

	/** The menu goes away with the view it belongs to. */
	public void onDestroy()
	{
		dismiss();
	}

	public boolean isShowing()
	{
		return this.popupHelper.isCurrent(this);
	}

	public boolean hasActiveMenu()
	{
		// Asks the manager to show this menu before reporting whether any menu is showing.
		PopupMenuManager.showMenu(this);
		return PopupMenuManager.isMenuShowing();
	}

	private void refreshInkRender(int annotationType)
	{
		BitmapLayer render = (BitmapLayer) this.renderView.getRender();
		// The page is rendered again with its new markup: the HD layer and the page's tiles.
		render.refreshPages();
		render.requestRender(annotationType);
	}

	private void refreshAnnotRender(int annotationType)
	{
		PageOverlay render = (PageOverlay) this.renderView.getRender();
		render.refresh(true);
	}

	/**
	 * Paged mode casts the render to BitmapLayer and reflow mode to PageOverlay, so the render
	 * must match the mode; in any other mode nothing is refreshed.
	 */
	protected void refreshRender(int annotationType)
	{
		if (DeviceCapabilities.getInstance().isPagedMode())
		{
			refreshInkRender(annotationType);
		}
		else if (DeviceCapabilities.getInstance().isReflowMode())
		{
			refreshAnnotRender(annotationType);
		}
	}
}
