/*
 * Outlines a selected picture with a thin grey stroke during the per-page draw pass. setTarget
 * stores the picture's bounds and page info. drawPage maps those bounds to a drawable rectangle
 * according to the current display mode. detach clears the target and requests a redraw. attach
 * and draw do nothing, so the outline appears only through drawPage.
 */
package com.tordania.pdfview.reader.reader.decor.picture;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.decor2.OverlayLayer;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PictureOverlay implements OverlayLayer {
	private RectF pictureBounds;
	private PageCache pictureInfo;
	
	private Paint fillPaint;
	private Paint outlinePaint;
	
	private PDFRenderView_Logic renderView;
	public PictureOverlay(PDFRenderView_Logic renderView) {
		this.renderView = renderView;
		
		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint.setColor(0xff5e5e5e);
		outlinePaint.setStyle(Paint.Style.STROKE);
		// A stroke one density-independent pixel wide.
		outlinePaint.setStrokeWidth(DensityUtils.getDensity() * 1.0f);
		outlinePaint.setAntiAlias(true);
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
	}
	
	public void setTarget(RectF pictureBounds, PageCache pictureInfo) {
		this.pictureBounds = pictureBounds;
		this.pictureInfo = pictureInfo;
	}
	
	@Override
	public void attach(RenderManager renderMgr) {
		
	}

	@Override
	public void detach(RenderManager renderMgr) {
		clearTarget();
		renderView.refreshRect();
	}

	/**
	 * Callers can hide the outline this way without detaching, but they must request the redraw
	 * themselves.
	 */
	public void clearTarget() {
		pictureBounds = null;
		pictureInfo = null;
	}

	@Override
	public void drawPage(Canvas canvas, Rect pageBounds) {
		RectF imageRectF = null;
		// Nothing is drawn until setTarget has supplied both values.
		if (pictureBounds != null && pictureInfo != null) {
			// In paged mode, the bounds are intersected with the picture's page. In reflow mode,
			// pictureInfo is cast to PageLayoutInfo, so a target set in that mode must be of that
			// type. In scroll mode, the bounds are drawn unchanged.
			if (DeviceCapabilities.getInstance().isPagedMode()) {
				imageRectF = ((PageNavigator)renderView.getBaseLogic()).getIntersectedPageRect(pictureInfo.pageIndex, pictureBounds);
			}else if (DeviceCapabilities.getInstance().isReflowMode()){
				imageRectF = ((PageLogic)renderView.getBaseLogic()).mapToPage((PageLayoutInfo) pictureInfo, pictureBounds);
			}else if (DeviceCapabilities.getInstance().isScrollMode()){
				imageRectF = pictureBounds;
			}
			
			// The rectangle stays null when no mode matches or when the mapping returns none.
			if (imageRectF != null) {
				canvas.drawRect(imageRectF, outlinePaint);
			}
		}
	}

	@Override
	public void draw(Object self, Canvas canvas, Rect rect) {
		
	}
}
