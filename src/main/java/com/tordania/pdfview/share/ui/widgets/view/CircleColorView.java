/*
 * Draws a color swatch: a circle in circleColor, either filled or as a ring, optionally with a
 * faint outer ring, and a check bitmap centered on it while the view is selected. Styled
 * attributes set the color, sizes and bitmap at construction. The setters only store values, which
 * onDraw applies on the next draw. The bitmap is tinted white or black through a color filter
 * chosen by how dark the circle color is.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.share.R;

public class CircleColorView extends View {

    /**
     * Stroke width used in ring mode and for the outer ring.
     */
    private int outsideCircleWidth;
    /**
     * Used as a diameter: the inner circle is drawn with radius insideCircleWidth / 2.
     */
    private int insideCircleWidth;
    private Paint circlePaint;
    private Paint outsideRingPaint;
    private int circleColor;
    private PaintFlagsDrawFilter drawFilter;
    private Bitmap centerImage;
    private boolean enableCenterImage = true;
    private boolean enableOutSideCircle = false;
    /**
     * normalFilter and selectedFilter both start as white tints; setColorFilter replaces only
     * normalFilter.
     */
    private PorterDuffColorFilter normalFilter;
    private PorterDuffColorFilter selectedFilter;
    private PorterDuffColorFilter darkFilter;
    private boolean insideFill = true;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleColorView, defStyleAttr, defStyleRes);

            // Defaults to 0, which is fully transparent, when the attribute is missing.
            int circleColor = typedArray.getColor(R.styleable.CircleColorView_circle_color, 0);
            this.outsideCircleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleColorView_outside_circle_width, context.getResources().getDimensionPixelSize(R.dimen.public_color_view_outside_circle_width));
            this.insideCircleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleColorView_inner_width, context.getResources().getDimensionPixelSize(R.dimen.public_color_view_inner_circle_width));
            this.enableOutSideCircle = typedArray.getBoolean(R.styleable.CircleColorView_is_outside_circle, false);
            int centerImageId = typedArray.getResourceId(R.styleable.CircleColorView_selected_center_image, R.drawable.public_color_picker_checked_icon);
            setCenterImageResource(centerImageId);

            this.circleColor = circleColor;

            typedArray.recycle();
        } else {
            // Without attributes, circleColor stays 0 and no check bitmap is loaded, so none is
            // drawn until setCenterImageResource is called.
            this.outsideCircleWidth = getResources().getDimensionPixelSize(R.dimen.public_color_view_outside_circle_width);
            this.insideCircleWidth = getResources().getDimensionPixelSize(R.dimen.public_color_view_inner_circle_width);
        }

        normalFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        selectedFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        darkFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        //Main colorful circle
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outsideCircleWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        // Once set in onDraw, this adds anti-aliasing and bitmap filtering to every draw on the
        // canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Translucent outer stroke
        outsideRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at low alpha, giving a translucent shadow-like ring.
        outsideRingPaint.setColor(0x20000000);
        outsideRingPaint.setStyle(Paint.Style.STROKE);
        outsideRingPaint.setStrokeWidth(outsideCircleWidth);
        outsideRingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCenterImageResource(int resId) {
        // An id of 0 is ignored, and the previous bitmap is kept.
        if (resId != 0) {
            centerImage = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

 private   ColorFilter getColorFilter() {
        // Filled swatches get a contrasting tint, white on dark colors and black on light ones;
        // ring swatches use normalFilter.
        if (insideFill) {
            if (isDarkColor(circleColor))
                return selectedFilter;
            else
                return darkFilter;
        } else {
            return normalFilter;
        }
    }

    public int getColor() {
        return circleColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        int contentWdith = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float centerX = contentWdith / 2.0f;
        float centerY = contentHeight / 2.0f;
        float radius = Math.min(centerX, centerY);

        centerX += getPaddingLeft();
        centerY += getPaddingTop();

        // Color and style are set again on every draw because the bitmap step changes the paint's
        // alpha.
        circlePaint.setColor(circleColor);

        if (insideFill) circlePaint.setStyle(Paint.Style.FILL);
        else circlePaint.setStyle(Paint.Style.STROKE);

        //colour circle's inside
        if (insideCircleWidth > 0) {
            float r = insideCircleWidth;
            // In ring mode the radius shrinks by the stroke width so the stroke's outer edge stays
            // at insideCircleWidth / 2. With widths 40 and 4, radius 18 draws a stroke from 16 to
            // 20.
            if (!insideFill) r -= outsideCircleWidth;
            canvas.drawCircle(centerX, centerY, r / 2, circlePaint);
            //colour circle's outside
            if (enableOutSideCircle) {
                // Same radius as the ring-mode circle, so with widths 40 and 4 this ring also
                // spans 16 to 20.
                canvas.drawCircle(centerX, centerY, (insideCircleWidth - outsideCircleWidth) / 2.0f, outsideRingPaint);
            }
        }

        if (isSelected() && enableCenterImage && centerImage != null) {
            // Centers the bitmap on the center of the padded content area.
            final float l = centerX - centerImage.getWidth() / 2;
            final float t = centerY - centerImage.getHeight() / 2;
            // Drawn with circlePaint at full alpha, tinted by the current color filter.
            circlePaint.setAlpha(255);
            circlePaint.setColorFilter(getColorFilter());
            canvas.drawBitmap(centerImage, l, t, circlePaint);
            // Cleared so the next circle drawn with this paint is not tinted.
            circlePaint.setColorFilter(null);
        }
    }

    public void setColor(int color) {
        this.circleColor = color;
    }

    public void setEnableCenterImage(boolean enableCenterImage) {
        this.enableCenterImage = enableCenterImage;
    }

    public void setOutSideCircleWidth(int width) {
        this.outsideCircleWidth = width;
    }

    public void setInsideCircleWidth(int width) {
        this.insideCircleWidth = width;
    }

    public void setEnableOutSideCircle(boolean enableOutSideCircle) {
        this.enableOutSideCircle = enableOutSideCircle;
    }

    public void setColorFilter(int color) {
        normalFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setInsideFill(boolean insideFill) {
        this.insideFill = insideFill;
    }

 private   boolean isDarkColor(int color) {
        // Weighted brightness using the 0.299/0.587/0.114 luma weights: pure red gives about 76
        // and counts as dark, while yellow gives about 226 and counts as light.
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) < 190;
    }

}
