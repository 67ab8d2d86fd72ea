/*
 * Draws a three-point chevron whose shape is set by one percentage. At 0 the two outer points sit
 * at the top and the apex at the bottom, so it points down; at 1 they swap and it points up, with
 * a flat line halfway. The point coordinates are computed once, on the first draw, and kept in
 * fields. setPercentage clamps the value and invalidates, so onDraw rebuilds the path from those
 * stored coordinates.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An arrow that can be controlled to point in the down or up direction according to the set percentage.
 */
public final class ArrowDownDirectionView extends View {

    /**
     * Clamped to 0..1 by setPercentage; 0 means pointing down and 1 pointing up.
     */
    private float percentage = 0;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Point leftPoint = new Point(), rightPoint = new Point(), apexPoint = new Point();
    private int leftX = -1, topY = -1,
            centerX = -1, centerY = -1,
            rightX = -1;
    /**
     * Vertical distance that the outer points and the apex travel, equal to centerY - topY; it is
     * -1 until the first draw.
     */
    private int arrowHeight = -1;
    /**
     * Set on the first draw and never cleared, so the geometry reflects only the view size and
     * padding at that moment.
     */
    private boolean geometryReady = false;
    private int animatorTime = 200;
    private AtomicBoolean animating = new AtomicBoolean(false);

    public ArrowDownDirectionView(Context context) {
        this(context, null);
    }

    public ArrowDownDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ArrowDownDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.public_theme_gray));
        paint.setStrokeWidth(DensityUtils.dpToPxFloat(context, 1.5f));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() < 0 && getHeight() < 0) return;

        // With no padding, a 40x40 view and a 1.5px stroke give sq = 20, offset = 10, leftX = 1,
        // rightX = 38, centerX = 20, topY = 10, centerY = 30 and arrowHeight = 20.
        if (!geometryReady) {
            geometryReady = true;
            int sq = (getPaddingTop() + (getWidth() >> 1) - getPaddingLeft());

            int offset = (getHeight() - sq) >> 1;

            // Outer points are inset by the stroke width so the line ends are not cut off at the
            // edges.
            leftX = (int) (getPaddingLeft() + paint.getStrokeWidth());

            rightX = (int) (getWidth() - getPaddingLeft() - paint.getStrokeWidth());

            centerX = getWidth() >> 1;

            topY = getPaddingBottom() + offset;

            centerY = sq + offset;

            arrowHeight = centerY - topY;
        }

        // The outer points move down and the apex moves up by the same amount; in the 40x40
        // example, 0.5 puts all three points at y = 20, giving a flat line.
        leftPoint.x = leftX;
        leftPoint.y = (int) (topY + arrowHeight * percentage);

        apexPoint.x = centerX;
        apexPoint.y = (int) (centerY - arrowHeight * percentage);

        rightPoint.x = rightX;
        rightPoint.y = (int) (topY + arrowHeight * percentage);

        // Reset before each rebuild so old segments do not pile up across draws.
        path.reset();

        path.moveTo(leftPoint.x, leftPoint.y);

        path.lineTo(apexPoint.x, apexPoint.y);

        path.lineTo(rightPoint.x, rightPoint.y);

        canvas.drawPath(path, paint);
    }

    public void setAnimatorTime(int animatorTime) {
        this.animatorTime = animatorTime;
    }

    /**
     * Takes a color resource id, not a color value; the new color shows on the next draw.
     */
    public void setColor(int resId) {
        paint.setColor(getResources().getColor(resId));
    }

    /**
     * Out-of-range values are clamped: 1.3 becomes 1 and -0.2 becomes 0.
     */
    public void setPercentage(float percentage) {
        if (percentage < 0)
            percentage = 0;

        if (percentage > 1)
            percentage = 1;

        this.percentage = percentage;

        invalidate();
    }

    public void setStrokeWidth(int px) {
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), px));
    }
}
