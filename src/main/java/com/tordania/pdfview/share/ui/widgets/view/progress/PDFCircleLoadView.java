/*
 * Draws an endless loading spinner: a full rim circle and an arc that turns and alternately
 * lengthens and shortens. Each onDraw call measures the uptime since the previous frame. It turns
 * the arc by spinDegrees per second and passes the same time to advanceSweep, which eases the arc
 * length with a cosine curve. It then invalidates again, so drawing continues as long as the view
 * is drawn. Sizes start as dp defaults converted to pixels, styled attributes may override them,
 * and onSizeChanged turns them into the arc bounds and paints.
 */
package com.tordania.pdfview.share.ui.widgets.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.tordania.pdfview.share.R;

public class PDFCircleLoadView extends View {
    private final int segmentCount = 16;
    private final int startAngle = 270;
    /**
     * Pause in milliseconds before the sweep starts changing again after each grow/shrink switch.
     */
    private final long stepInterval = 200;

    private int circleRadius = 28;
    private int barWidth = 4;
    private int rimWidth = 4;

    /**
     * Milliseconds into the current grow or shrink phase, with cycleTime as the length of one
     * phase.
     */
    private double elapsedTime = 0.0;
    private double cycleTime = 460.0;

    /**
     * Extra sweep in degrees, from 0 to 254, added to a fixed 16°.
     */
    private float barStart = 0.f;
    private boolean growing = true;
    private long stepElapsed = 0;

    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;

    private Paint barPaint = new Paint();
    private Paint rimPaint = new Paint();

    private RectF bounds = new RectF();

    /**
     * Rotation speed in degrees per second; lastUptime is the uptime of the previous frame.
     */
    private float spinDegrees = 230;
    private long lastUptime = 0;
    private float rotation = 0;

    public PDFCircleLoadView(Context context) {
        this(context, null);
    }

    public PDFCircleLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PDFLoadProgress);
        readAttributes(typedArray);
    }

    /**
     * Receives the view's width and height from onSizeChanged. It fits a square of side
     * min(content width, content height, 2·circleRadius − 2·barWidth) centred in the padded area
     * and inset by barWidth. With 100×100, no padding, radius 56 and bar 8: side 96, offset 2,
     * bounds (10, 10, 90, 90).
     */
    private void updateBounds(int left, int right) {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int fullWidth = left - paddingLeft - paddingRight;
        int fullHeight = right - paddingTop - paddingBottom;

        int availableWidth = Math.min(fullWidth, fullHeight);
        availableWidth = Math.min(availableWidth, circleRadius * 2 - barWidth * 2);

        int circleDiameter = availableWidth;

        int dX = (fullWidth - availableWidth) / 2 + paddingLeft;
        int dY = (fullHeight - availableWidth) / 2 + paddingTop;

        bounds = new RectF(dX + barWidth, dY + barWidth, dX + circleDiameter - barWidth, dY + circleDiameter - barWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default size is circleRadius plus padding; an EXACTLY spec replaces it, AT_MOST caps
        // it, and UNSPECIFIED keeps it.
        int width = circleRadius + getPaddingLeft() + getPaddingRight();
        int height = circleRadius + getPaddingTop() + getPaddingBottom();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // An EXACTLY height takes the spec's height size.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
        updatePaints();
        invalidate();
    }

    private void updatePaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The default rim color has zero alpha, so the rim is invisible unless a color is set.
        canvas.drawArc(bounds, 360, 360, false, rimPaint);

        long newTime = SystemClock.uptimeMillis();
        long deltaTime = newTime - lastUptime;
        // Converts elapsed milliseconds into degrees: 16 ms at 230°/s turns the arc by 3.68°.
        float deltaNormalized = deltaTime * spinDegrees / 1000.0f;

        Log.e("PDFLoadProgress", "PDFLoadProgress=>" + deltaNormalized);

        advanceSweep(deltaTime);
        rotation += deltaNormalized;
        // Only one turn is subtracted, which keeps rotation bounded as long as a single frame
        // turns it less than 360°.
        if (rotation > 360) {
            rotation -= 360f;
        }

        lastUptime = SystemClock.uptimeMillis();

        // Subtracting 90 puts rotation 0 at the top, since canvas angles start at 3 o'clock; the
        // sweep stays between 16° and 270°.
        float from = rotation - 90;
        float to = barStart + 16;

        // The layout editor gets a fixed 135° arc instead of a moving one.
        if (isInEditMode()) {
            from = 0;
            to = 135;
        }
        canvas.drawArc(bounds, from, to, false, barPaint);

        invalidate();
    }

    /**
     * stepElapsed first builds up to the 200 ms pause. After that, elapsedTime advances, and
     * passing cycleTime wraps it, restarts the pause and flips the direction. cos((1 + t)π)/2 +
     * 0.5 rises from 0 to 1 as t goes 0 to 1; at t = 0.5 it gives 0.5, so a growing barStart is
     * 127.
     */
    private void advanceSweep(long deltaTime) {
        if (stepElapsed < stepInterval) {
            stepElapsed += deltaTime;
            return;
        }

        elapsedTime += deltaTime;
        if (elapsedTime > cycleTime) {
            elapsedTime -= cycleTime;
            stepElapsed = 0;
            growing = !growing;
        }

        float valueNormalized = (float) Math.cos((1.0 + elapsedTime / cycleTime) * Math.PI) / 2.0f + 0.5f;
        if (growing) {
            barStart = valueNormalized * 254;
        } else {
            // While shrinking, rotation moves forward by exactly the length lost, so the arc's far
            // end stays put and its tail catches up.
            float newBarStart = (1.0f - valueNormalized) * 254;
            rotation += (barStart - newBarStart);
            barStart = newBarStart;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Resetting the timestamp on becoming visible keeps hidden time out of the next
            // frame's step.
            lastUptime = SystemClock.uptimeMillis();
        }
    }

    /**
     * The dp defaults are converted first so that getDimension, which returns pixels, can override
     * them with the XML values. spinSpeed is in turns per second, and cycleTime is whole
     * milliseconds. The array is recycled here, so the caller must not touch it afterwards.
     */
    private void readAttributes(TypedArray attributes) {
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // Convert our default attributes to px
        barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barWidth, metrics);
        rimWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rimWidth, metrics);
        circleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleRadius, metrics);

        circleRadius = (int) attributes.getDimension(R.styleable.PDFLoadProgress_circleRadius, circleRadius);
        barWidth = (int) attributes.getDimension(R.styleable.PDFLoadProgress_barWidth, barWidth);
        rimWidth = (int) attributes.getDimension(R.styleable.PDFLoadProgress_rimWidth, rimWidth);
        float spinSpeed = attributes.getFloat(R.styleable.PDFLoadProgress_spinSpeed, spinDegrees / 360.0f);
        spinDegrees = spinSpeed * 360;

        cycleTime = attributes.getInt(R.styleable.PDFLoadProgress_barSpinCycleTime, (int) cycleTime);
        barColor = attributes.getColor(R.styleable.PDFLoadProgress_barColor, barColor);
        rimColor = attributes.getColor(R.styleable.PDFLoadProgress_rimColor, rimColor);

        attributes.recycle();
    }

    public int getBarColor() {
        return barColor;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getRimColor() {
        return rimColor;
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public float getSpinSpeed() {
        // Turns per second, the same unit that setSpinSpeed and the spinSpeed attribute use.
        return spinDegrees / 360.0f;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        updatePaints();
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        // The paint's stroke and the bounds pick up the new width only when updatePaints or
        // onSizeChanged runs again.
        this.barWidth = barWidth;
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        updatePaints();
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    public void setSpinSpeed(float spinSpeed) {
        // No invalidate is needed because onDraw already redraws every frame and reads spinDegrees
        // each time.
        this.spinDegrees = spinSpeed * 360;
    }
}
