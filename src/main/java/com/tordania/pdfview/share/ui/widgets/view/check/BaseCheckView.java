/*
 * Draws a view's own content and then a two-stroke check mark over it, optionally growing the mark
 * frame by frame. Each subclass supplies the color, initial checked flag, width and content
 * through four hooks, which initAttributes reads once. The geometry comes from onMeasure: the
 * centre, the radius and the start point and segment offsets of the mark. When check() is called,
 * onDraw grows the first stroke and then the second by 4 px per frame. It reposts itself every 16
 * ms until the second stroke reaches the radius, then keeps the final shape for static redraws.
 */
package com.tordania.pdfview.share.ui.widgets.view.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseCheckView extends View {
    private int strokeWidth = 4;

    protected int radius;
    protected int centerX;
    protected int centerY;

    private float totalWidth;
    private int checkColor;

    private int firstDx;
    private int firstDy;
    private int secondDx;
    private int secondDy;

    private int startX;
    private int startY;

    private int firstProgressX = 0;
    private int firstProgressY = 0;

    private int secondProgressX = 0;
    private int secondProgressY = 0;

    private boolean secondStarted = false;

    protected Paint paint;
    protected boolean needCheck;
    private boolean animating = false;
    final int defaultStrokeWidth = 4;

    public BaseCheckView(Context context) {
        this(context, null);
    }

    public BaseCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs from the base constructor, so a subclass override executes before that
        // subclass's own field initializers and constructor body.
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
        checkColor = getCheckColor();
        needCheck = getNeedCheck();
        totalWidth = getTotalWidth();
        // The paint is created only after the hooks return, so the hooks cannot use it yet.
        paint = new Paint();
    }

    public void reset() {
        needCheck = false;
        animating = false;
        invalidate();
    }

    /**
     * Calls while already checked or mid-animation are ignored; setting both flags makes the next
     * onDraw take the animated branch.
     */
    public void check() {
        if (needCheck || animating) {
            return;
        }

        needCheck = true;
        animating = true;

        invalidate();
    }

    public boolean isChecked() {
        return needCheck;
    }

    protected abstract int getCheckColor();

    protected abstract boolean getNeedCheck();

    protected abstract int getTotalWidth();

    protected abstract void drawContent(Canvas canvas);

    private void drawCheck(Canvas canvas) {
        if (!needCheck) {
            return;
        }
        paint.setColor(checkColor);
        paint.setStrokeWidth(defaultStrokeWidth);
        // The static branch starts the second stroke strokeWidth/2 left of the joint so the two
        // strokes overlap at the corner instead of leaving a notch.
        if (!animating) {
            canvas.drawLine(startX, startY, startX + firstDx, startY + firstDy, paint);
            canvas.drawLine(startX + firstDx - strokeWidth / 2, startY + firstDy, startX + secondDx, startY + secondDy, paint);
            return;
        }

        // The first stroke grows diagonally until it reaches radius/3; with radius 30 the limit is
        // 10, passed after three frames (4, 8, 12).
        if (firstProgressX < radius / 3) {
            firstProgressX += 4;
            firstProgressY += 4;
        }
        canvas.drawLine(startX, startY, startX + firstProgressX, startY + firstProgressY, paint);

        // The first stroke snaps to its exact end; on the first frame the second stroke starts at
        // that joint, and after that it grows 4 right and 4 up, since canvas y grows downward.
        if (firstProgressX >= radius / 3) {
            firstProgressX = firstDx;
            firstProgressY = firstDy;
            if (!secondStarted) {
                secondProgressX = firstProgressX;
                secondProgressY = firstProgressY;
                secondStarted = true;
            } else {
                secondProgressX = secondProgressX + 4;
                secondProgressY = secondProgressY - 4;
            }

            if (secondProgressX >= secondDx) {
                secondProgressX = secondDx;
                secondProgressY = secondDy;
            }
            canvas.drawLine(startX + firstProgressX - strokeWidth / 2, startY + firstProgressY, startX + secondProgressX, startY + secondProgressY, paint);
        }
        // secondDx equals radius after measuring, so clamping ends the loop; the final endpoints
        // are then stored as the static shape.
        if (secondProgressX < radius) {
            postInvalidateDelayed(16);
        } else {
            resetAnimation();
            animating = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        drawCheck(canvas);
    }

    /**
     * Copies the finished stroke ends into the offsets used for static drawing and zeros the
     * counters so the next animation restarts from the start point.
     */
    private void resetAnimation() {
        firstDx = firstProgressX;
        firstDy = firstProgressY;
        secondDx = secondProgressX;
        secondDy = secondProgressY;
        firstProgressX = 0;
        firstProgressY = 0;
        secondProgressX = 0;
        secondProgressY = 0;
        secondStarted = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateGeometry();
    }

    private void updateGeometry() {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // calculate center, radius, startX, startY
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;
        // With totalWidth 60 and centre (50, 40): radius is 30 and startX is (int)(50 − 13.5) =
        // 36. The first stroke is offset (10, 10) and the second ends (30, −10) from the start.
        radius = (int) (totalWidth / 2.0f);
        startX = (int) (centerX - totalWidth * 0.225);
        startY = centerY;

        // calculate check segments positions
        firstDx = radius / 3;
        firstDy = radius / 3;

        secondDx = radius;
        secondDy = -radius / 3;
    }
}
