/*
 * Draws a small battery icon with a charge fill, followed by the current time, near the
 * bottom-left of the canvas as an overlay layer. attach creates a BatteryTimeMonitor once and
 * registers it; detach unregisters it and drops it; both request a redraw. The icon sizes come
 * from dimension resources at construction. The origin is taken from the reflow renderer's matrix
 * on every draw. Text, fill and outline all share one colour, derived from the reading theme's
 * font colour.
 */
package com.tordania.pdfview.reader.reader.decor.battery;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.PageNumberPainter;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.decor2.OverlayLayer;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.ServiceHolder;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public class BatteryTimeTips implements OverlayLayer{
	private Paint strokePaint;
	private Paint fillPaint;
	private Paint textPaint;

	/**
	 * Stroke width in pixels. It is used for the outline and also as the inset between the outline
	 * and the charge fill.
	 */
	private int strokeWidth = 2;
	
	private int batteryTopHeight; 	private int batteryTopWidth;	private int batteryHeight; 	private int batteryWidth; 
	private int batteryPadding;		private BatteryTimeMonitor batteryClock; 
    private float originX = dpToPx(20);    	private float originY = dpToPx(12);

    private PDFRenderView_Logic renderView;

	public BatteryTimeTips(PDFRenderView_Logic renderView) {
		this.renderView = renderView;
		loadDimensions();
	}
	
    private void loadDimensions() {
    	Resources res = renderView.getResources();
    	batteryTopHeight = res.getDimensionPixelSize(R.dimen.public_battery_top_height);
    	batteryTopWidth = res.getDimensionPixelSize(R.dimen.public_battery_top_width);
    	batteryHeight = res.getDimensionPixelSize(R.dimen.public_battery_height);
    	// Removes two stroke widths from the body height (strokeWidth << 1 is 4), so a 20 px
    	// resource gives 16.
    	batteryHeight -= (strokeWidth << 1);
    	batteryWidth = res.getDimensionPixelSize(R.dimen.public_battery_width);
    	batteryPadding = res.getDimensionPixelSize(R.dimen.public_battery_padding);

    	textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	textPaint.setTextSize(PageNumberPainter.NUMBER_TEXT_SIZE);
    	textPaint.setTextAlign(Paint.Align.LEFT);

    	fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	fillPaint.setStyle(Paint.Style.FILL);

    	strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeWidth(strokeWidth);

    	// Adds the font's bottom extent to the default origin. drawBattery replaces both origin
    	// values before it uses them.
    	originY += textPaint.getFontMetrics().bottom;
    }
    
    @Override
	public void detach(RenderManager renderMgr) {
    	if(batteryClock != null) {
    		batteryClock.unregister();
    	}
    	
    	// Dropped so that the next attach builds and registers a fresh monitor.
    	batteryClock = null;
    	
    	renderView.refreshRect();
	}

	@Override
	public void attach(RenderManager renderMgr) {
		if (batteryClock == null) {
			batteryClock = new BatteryTimeMonitor(renderView);
		}

		batteryClock.register();
		renderView.refreshRect();
	}

	@Override
	public void drawPage(Canvas canvas, Rect rect) {

	}

	@Override
	public void draw(Object self, Canvas canvas, Rect rect) {

		drawBattery(canvas);
	}
	
	private void drawBattery(Canvas canvas) {

		// Element 0 of the reflow matrix becomes the left origin, and 0.4 times element 3 becomes
		// the distance from the canvas bottom.
		float[] location = ((BaseLogic)renderView.getBaseLogic()).getRenderer().getReflowConfig().getMatrix();
		setOrigin(location[0], location[3]*0.4f);

		ReaderState model = ReaderState.getInstance();
		ReadingTheme theme = model.getReaderState().getBackground();
		// The theme's font colour passed through alpha(180, ...) is applied to all three paints,
		// so the icon matches the text colour.
		int color = theme.alpha(180, theme.getFontColor());
    	textPaint.setColor(color);
    	fillPaint.setColor(color);
    	strokePaint.setColor(color);

    	int x = (int) (originX);
    	// Top of the battery body. Example: canvas height 1000, body 16, stroke 2, originY 40
    	// gives 1000 - 16 + 2 - 40 = 946.
    	int y = (int) (canvas.getHeight() - batteryHeight + strokeWidth - originY);

    	// The terminal cap sits at the left, batteryTopWidth wide, and is centred vertically on
    	// the body.
    	RectF rectF = new RectF(x, (float) (y + batteryHeight/2.0 - batteryTopHeight/2.0), (float) (x+batteryTopWidth), (float) (y + batteryHeight/2.0 + batteryTopHeight/2.0));  	
    	canvas.drawRoundRect(rectF, strokeWidth/2, strokeWidth/2, fillPaint);
    	// The outlined body begins where the cap ends.
    	rectF.set((float) (x+batteryTopWidth), (float) (y), (float) (x+batteryTopWidth+batteryWidth), (float) (y+batteryHeight));
    	canvas.drawRoundRect(rectF, (float) (strokeWidth), (float) (strokeWidth), strokePaint);
    	// x1/y1 and the reassigned x/y mark the body's inner area, inset by one stroke width on
    	// every side.
    	int x1 = x+batteryTopWidth+strokeWidth;
    	int y1 = y+strokeWidth;
    	x = x+batteryTopWidth+batteryWidth-strokeWidth;
    	y = y+batteryHeight-strokeWidth;
    	float width = x - x1;
    	// the battery level is kept in tenths
    	float deltaX = width * (100 - batteryClock.getBatteryLevel() * 10) / 100.0f;
    	// An empty battery draws the outline only.
    	if (batteryClock.getBatteryLevel() != 0) {
    		rectF.set(x1 + deltaX, (float) (y1), (float) (x), (float) (y));
    		canvas.drawRect(rectF, fillPaint);
    	}
    	
    	int left = (int) (originX);
    	// Despite its name, this is the text baseline's y, set originY above the canvas bottom.
    	int right = (int) (canvas.getHeight() - originY);        	
	  	// The time text starts to the right of the cap, the body and the padding.
	  	int gap = batteryWidth + batteryTopWidth + batteryPadding;  	
    	canvas.drawText(batteryClock.getTimeText(), left + gap, right, textPaint);
	}
	

	private static float dpToPx(int dp) {
		float density = com.tordania.pdfview.share.DensityUtils.getDensity();
		// The 0.5 bias rounds the result when a caller truncates it to an int.
		return 0.5f + density * dp;
	}

    private void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

}
