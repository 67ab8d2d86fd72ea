/*
 * Turns single-finger touches on an ImageCropView into edits of its CropShape. Down hit-tests the
 * shape in bitmap coordinates and selects a point. Each move converts the finger to bitmap
 * coordinates, updates a clamped copy of the point and a per-event delta, then sets a corner or
 * shifts both ends of an edge. Up re-checks the quadrangle flag and clears the selection. While a
 * point is selected, drawLoupe paints a 2x magnifier beside it.
 */
package com.tordania.pdfview.picture.convert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.data.CropPoint;
import com.tordania.pdfview.picture.data.CropShape;
import com.tordania.pdfview.picture.ui.ImageCropView;
import com.tordania.pdfview.picture.widgets.CropViewport;
import com.tordania.pdfview.share.util.DensityUtils;

public class CropTouchController {
    /**
     * Hit radius in screen pixels, divided by the viewport scale before hit-testing in bitmap
     * coordinates.
     */
    private final float hitRadius;
    private ImageCropView cropView;
    /**
     * Set on ACTION_DOWN, or null, and cleared on ACTION_UP or ACTION_CANCEL; it gates move
     * handling and the loupe.
     */
    private CropPoint activePoint;
    private boolean dragging;
    private CropViewport viewport;
    private ImageCropView.FingerMoveListener touchListener;
    private ImageCropView.TouchListener dragListener;
    private final float touchSlop;

    private Rect srcRect;
    private RectF dstRect;
    /**
     * Loupe radius and offsets, given in dp and converted to pixels in the constructor; the
     * offsets change sign near edges and keep it between draws.
     */
    private int mLoupeSize = 50;
    private int mLoupeOffsetX = 100;
    private int mLoupeOffsetY = -50;
    private Path path;
    private Paint bgPaint;
    private Paint paint;

    /**
     * Dragged position of the selected point in bitmap coordinates, carrying its direction code;
     * updateDragPoint keeps it inside the image rect.
     */
    private CropPoint mCorner = new CropPoint();
    private float[] touchPoint = new float[2];
    private float deltaX = 0;
    private float deltaY = 0;
    private CropPoint mLastCorner = new CropPoint();

    public CropTouchController(ImageCropView cropView, float hitRadius) {
        activePoint = null;
        dragging = false;
        Context context = cropView.getContext();

        this.cropView = cropView;
        this.touchSlop = DensityUtils.dpToPx(context, 10);
        this.hitRadius = hitRadius;
        viewport = this.cropView.getViewport();

        mLoupeSize = DensityUtils.dpToPx(context, mLoupeSize);
        mLoupeOffsetX = DensityUtils.dpToPx(context, mLoupeOffsetX);
        // Stored negative so that, with the positive X offset, the loupe starts above and to the
        // right of the point.
        mLoupeOffsetY = -DensityUtils.dpToPx(context, Math.abs(mLoupeOffsetY));
        srcRect = new Rect();
        dstRect = new RectF();
        path = new Path();
        bgPaint = new Paint();
        bgPaint.setColor(context.getResources().getColor(R.color.pdf_picture_edit_default_bg));
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFilterBitmap(true);
    }

    /**
     * Converts the finger to bitmap coordinates tagged with the given direction. If the dragged
     * point already lies off the image on screen, each offending axis is replaced by an edge: the
     * right or bottom edge when the finger is at or beyond it, otherwise the left or top edge.
     */
    private CropPoint createCornerType(int touch, float x, float y) {
        RectF rect = viewport.getImageRect();
        float centerX = viewport.toScreenX(mCorner.getX());
        float centerY = viewport.toScreenY(mCorner.getY());
        float right = rect.right;
        float left = rect.left;
        float bottom = rect.bottom;
        float top = rect.top;

        // 拖动点已在图片范围外时，把触摸位置贴到对应的边上
        if (!isInsideRect(rect, centerX, centerY)) {
            // 只有水平方向越界
            if (isInsideRect(rect, rect.centerX(), centerY)) {
                x = x >= right ? right : left;
            } else if (isInsideRect(rect, centerX, rect.centerY())) {
                y = y >= bottom ? bottom : top;
            } else {
                x = x >= right ? right : left;
                y = y >= bottom ? bottom : top;
            }
        }
        return new CropPoint(viewport.toBitmapX(x), viewport.toBitmapY(y), touch);
    }

    /**
     * Draws nothing without a selection or bitmap; the loupe is centred on the selected point's
     * position in the shape, not on the finger.
     */
    public void drawLoupe(Canvas canvas, Bitmap bitmap, Paint paint) {
        if (this.activePoint == null || bitmap == null) {
            return;
        }

        CropPoint cropPoint = getPointFromShape(cropView.getCropData());
        if (cropPoint == null) {
            return;
        }
        drawLoupeAt(canvas, bitmap, (int) viewport.toScreenX(cropPoint.getX()), (int) viewport.toScreenY(cropPoint.getY()));
    }

    private void drawLoupeAt(Canvas canvas, Bitmap bitmap,
                             int touchX, int touchY) {
        canvas.save();

        // 放大镜靠近边缘时移到触摸点的另一侧
        RectF rect = viewport.getImageRect();
        // The loupe goes left when its right side would reach the image's right edge, right near
        // the left edge, up near the view's bottom and down near its top. Example: right edge
        // 1080, offset 300, radius 150 and point x 700 give 1150, so the offset becomes -300.
        if (rect.right <= Math.abs(mLoupeOffsetX) + touchX + mLoupeSize) {
            mLoupeOffsetX = -Math.abs(mLoupeOffsetX);
        }

        if (rect.left >= touchX - Math.abs(mLoupeOffsetX) - mLoupeSize) {
            mLoupeOffsetX = Math.abs(mLoupeOffsetX);
        }

        if (cropView.getHeight() <= Math.abs(mLoupeOffsetY) + touchY + mLoupeSize) {
            mLoupeOffsetY = -Math.abs(mLoupeOffsetY);
        }

        if (0 >= touchY - Math.abs(mLoupeOffsetY) - mLoupeSize) {
            mLoupeOffsetY = Math.abs(mLoupeOffsetY);
        }

        canvas.translate(mLoupeOffsetX, mLoupeOffsetY);
        path.reset();
        path.addCircle(touchX, touchY, mLoupeSize, Path.Direction.CCW);

        canvas.clipPath(path);
        canvas.drawPath(path, bgPaint);
        // A square of side mLoupeSize around the point is stretched onto one of side 2*mLoupeSize,
        // so radius 150 maps a 150-pixel square onto 300 pixels, a 2x view.
        srcRect.set(touchX - mLoupeSize / 2, touchY - mLoupeSize / 2,
                touchX + mLoupeSize / 2, touchY + mLoupeSize / 2);
        dstRect.set(touchX - mLoupeSize, touchY - mLoupeSize,
                touchX + mLoupeSize, touchY + mLoupeSize);
        canvas.drawBitmap(bitmap, srcRect, dstRect, bgPaint);
        canvas.drawCircle(touchX, touchY, mLoupeSize - 1, paint);

        canvas.restore();
    }

    /**
     * An inclusive test with up to a pixel of tolerance: x = -0.4 against left 0 passes because
     * ceil(-0.4) is 0.
     */
    private boolean isInsideRect(RectF rect, float x, float y) {
        return (Math.ceil(x) >= Math.floor(rect.left) &&
                Math.floor(x) <= Math.ceil(rect.right) &&
                Math.ceil(y) >= Math.floor(rect.top) &&
                Math.floor(y) <= Math.ceil(rect.bottom));
    }

    /**
     * Corners go through the shape's setters, whose result is returned. An edge moves both end
     * points by the delta one axis at a time, each axis only if both new values stay inside the
     * image. The result stays true even if neither axis moved; unknown codes return false.
     */
    private boolean moveSelectedPoint() {
        CropShape shape = cropView.getCropData();
        RectF rect = viewport.getImageRect();
        float centerX = rect.left + (rect.right - rect.left) / 2;
        float centerY = rect.top + (rect.bottom - rect.top) / 2;
        boolean result = true;
        // 1-4: 四个角 (LT, LB, RT, RB)；6-9: 四条边的中点 (TC, BC, LC, RC)
        switch (mCorner.getDirect()) {
            case 1:
                result = shape.setpLT(mCorner);
                break;
            case 2:
                result = shape.setpLB(mCorner);
                break;
            case 3:
                result = shape.setpRT(mCorner);
                break;
            case 4:
                result = shape.setpRB(mCorner);
                break;
            case 6:
                if (isInsideRect(rect, centerX, viewport.toScreenY(shape.getpRT().getY() + deltaY)) &&
                        isInsideRect(rect, centerX, viewport.toScreenY(shape.getpLT().getY() + deltaY))) {
                    shape.getpRT().setY(shape.getpRT().getY() + deltaY);
                    shape.getpLT().setY(shape.getpLT().getY() + deltaY);
                }
                if (isInsideRect(rect, viewport.toScreenX(shape.getpRT().getX() + deltaX), centerY) &&
                        isInsideRect(rect, viewport.toScreenX(shape.getpLT().getX() + deltaX), centerY)) {
                    shape.getpRT().setX(shape.getpRT().getX() + deltaX);
                    shape.getpLT().setX(shape.getpLT().getX() + deltaX);
                }
                shape.updateCenterPoint();
                break;
            case 7:
                if (isInsideRect(rect, centerX, viewport.toScreenY(shape.getpRB().getY() + deltaY)) &&
                        isInsideRect(rect, centerX, viewport.toScreenY(shape.getpLB().getY() + deltaY))) {
                    shape.getpRB().setY(shape.getpRB().getY() + deltaY);
                    shape.getpLB().setY(shape.getpLB().getY() + deltaY);
                }
                if (isInsideRect(rect, viewport.toScreenX(shape.getpRB().getX() + deltaX), centerY) &&
                        isInsideRect(rect, viewport.toScreenX(shape.getpLB().getX() + deltaX), centerY)) {
                    shape.getpRB().setX(shape.getpRB().getX() + deltaX);
                    shape.getpLB().setX(shape.getpLB().getX() + deltaX);
                }
                shape.updateCenterPoint();

                break;
            case 8:
                if (isInsideRect(rect, centerX, viewport.toScreenY(shape.getpLT().getY() + deltaY)) &&
                        isInsideRect(rect, centerX, viewport.toScreenY(shape.getpLB().getY() + deltaY))) {
                    shape.getpLT().setY(shape.getpLT().getY() + deltaY);
                    shape.getpLB().setY(shape.getpLB().getY() + deltaY);
                }

                if (isInsideRect(rect, viewport.toScreenX(shape.getpLT().getX() + deltaX), centerY) &&
                        isInsideRect(rect, viewport.toScreenX(shape.getpLB().getX() + deltaX), centerY)) {
                    shape.getpLT().setX(shape.getpLT().getX() + deltaX);
                    shape.getpLB().setX(shape.getpLB().getX() + deltaX);
                }

                shape.updateCenterPoint();

                break;
            case 9:
                if (isInsideRect(rect, centerX, viewport.toScreenY(shape.getpRT().getY() + deltaY)) &&
                        isInsideRect(rect, centerX, viewport.toScreenY(shape.getpRB().getY() + deltaY))) {
                    shape.getpRT().setY(shape.getpRT().getY() + deltaY);
                    shape.getpRB().setY(shape.getpRB().getY() + deltaY);
                }

                if (isInsideRect(rect, viewport.toScreenX(shape.getpRT().getX() + deltaX), centerY) &&
                        isInsideRect(rect, viewport.toScreenX(shape.getpRB().getX() + deltaX), centerY)) {
                    shape.getpRT().setX(shape.getpRT().getX() + deltaX);
                    shape.getpRB().setX(shape.getpRB().getX() + deltaX);
                }
                shape.updateCenterPoint();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Returns the live point in the given shape matching the selected direction, so callers see
     * moved positions; null with no selection or an unmatched code.
     */
    public CropPoint getPointFromShape(CropShape shape) {
        if (this.activePoint == null) {
            return null;
        }

        switch (activePoint.direct) {
            case 1:
                return shape.getpLT();
            case 2:
                return shape.getpLB();
            case 3:
                return shape.getpRT();
            case 4:
                return shape.getpRB();
            case 6:
                return shape.getpTC();
            case 7:
                return shape.getpBC();
            case 8:
                return shape.getpLC();
            case 9:
                return shape.getpRC();
        }
        return null;
    }

    public void setDragListener(ImageCropView.TouchListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * True only after a move whose shape update succeeded; every move resets it first.
     */
    public boolean isDragging() {
        return dragging;
    }

    public void setTouchListener(ImageCropView.FingerMoveListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Only down, move, up and cancel are consumed; other actions, such as extra pointers, return
     * false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Listeners still get the selected point before it is cleared. invalidate only schedules a
     * redraw, which runs after activePoint is null, so the loupe disappears.
     */
    private void onTouchUp(MotionEvent event) {
        if (dragListener != null) {
            dragListener.onTouchStart();
        }
        if (touchListener != null) {
            touchListener.onFingerMove(activePoint, event);
        }

        CropShape shape = cropView.getCropData();
        shape.setIsQuadrangle(shape.judgeQuadrangle());
        cropView.invalidate();

        this.activePoint = null;
    }

    /**
     * Per move, createCornerType maps the finger to bitmap space, updateDragPoint derives the
     * delta and clamps mCorner, and moveSelectedPoint edits the shape.
     */
    private void onTouchMove(MotionEvent event) {
        this.dragging = false;
        if (cropView == null) {
            return;
        }
        if (this.activePoint == null) {
            return;
        }

        int touch = this.activePoint.getDirect();
        touchPoint[0] = event.getX();
        touchPoint[1] = event.getY();
        updateDragPoint(createCornerType(touch, touchPoint[0], touchPoint[1]));
        this.dragging = moveSelectedPoint();
        cropView.invalidate();

        if (touchListener != null) {
            touchListener.onFingerMove(activePoint, event);
        }
    }

    private void onTouchDown(MotionEvent event) {
        if (cropView == null) {
            return;
        }
        this.dragging = false;
        touchPoint[0] = event.getX();
        touchPoint[1] = event.getY();
        // The first delta is measured from the finger rather than from the hit point, so a point
        // grabbed off-centre does not jump.
        mLastCorner.setPoint(viewport.toBitmapX(touchPoint[0]), viewport.toBitmapY(touchPoint[1]));
        this.activePoint = cropView.getCropData().hitTest(viewport.toBitmapX(touchPoint[0]),
                viewport.toBitmapY(touchPoint[1]),
                this.hitRadius / viewport.getScale());
        if (activePoint != null) {
            mCorner.setPoint(this.activePoint.getX(), this.activePoint.getY(), this.activePoint.getDirect());
        }

        if (dragListener != null) {
            dragListener.onTouchEnd(this.activePoint != null);
        }

        cropView.invalidate();

        if (touchListener != null) {
            touchListener.onFingerMove(this.activePoint, event);
        }
    }

    /**
     * The delta is taken between raw finger positions, and mLastCorner keeps the unclamped one,
     * while mCorner is shifted and then clamped. Example: with the image's right edge at screen x
     * 900, a move taking mCorner from 890 to 910 sets it to the bitmap x of 900.
     */
    private void updateDragPoint(CropPoint cropPoint) {
        RectF rect = viewport.getImageRect();
        deltaX = cropPoint.getX() - mLastCorner.getX();
        deltaY = cropPoint.getY() - mLastCorner.getY();
        mLastCorner.setPoint(cropPoint.getX(), cropPoint.getY());

        float viewX = mCorner.getX();
        float viewY = mCorner.getY();
        viewX += deltaX;
        viewY += deltaY;

        if (viewport.toScreenX(viewX) >= rect.right) {
            viewX = viewport.toBitmapX(rect.right);
        }

        if (viewport.toScreenX(viewX) <= rect.left) {
            viewX = viewport.toBitmapX(rect.left);
        }

        if (viewport.toScreenY(viewY) <= rect.top) {
            viewY = viewport.toBitmapY(rect.top);
        }

        if (viewport.toScreenY(viewY) >= rect.bottom) {
            viewY = viewport.toBitmapY(rect.bottom);
        }

        mCorner.setPoint(viewX, viewY);

    }

    public CropPoint getActivePoint() {
        return activePoint;
    }
}
