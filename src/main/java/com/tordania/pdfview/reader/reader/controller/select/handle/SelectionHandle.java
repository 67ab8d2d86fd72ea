/*
 * Base for the two selection handles. A subclass draw maps the selection's first and last rects
 * into startRect and endRect, calls drawHandles, then calls notifyListener. Each handle is a
 * vertical bar from the rect's top to handleHeight below its bottom, with a teardrop path rotated
 * 45 degrees at its foot. The paint and path are built on first use and cached; the path sizes are
 * cached statically, so they are shared by all instances. detach clears renderLogic, and the
 * subclass draw methods check for that before drawing.
 */
package com.tordania.pdfview.reader.reader.controller.select.handle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.crypto.ColorUtil;

/**
 * 选择的左右两个手柄
 */
public abstract class SelectionHandle {
    /**
     * Null after detach; every subclass draw checks this first and returns.
     */
    protected PDFRenderView_Logic renderLogic;
    /**
     * Filled in by the subclass draw and returned by getRect.
     */
    protected RectF startRect = new RectF();
    protected RectF endRect = new RectF();
    private final int handleGap = 2; // dp
    private int handleWidth;    // actually is line-width of handle
    private int handleHeight = 0; // height of handle-line
    private Path handlePath;
    private Paint paint;
    private HandleListener listener;

    public SelectionHandle(PDFRenderView_Logic baseLogic, HandleListener listener) {
        this.renderLogic = baseLogic;
        this.listener = listener;
        // 2dp converted to pixels, then bumped to an even number so handleWidth / 2 centres the
        // drop exactly. For example, density 1.5 gives 3, which becomes 4.
        this.handleWidth = (int) (handleGap * DensityUtils.getDensity());
        if (this.handleWidth % 2 != 0) this.handleWidth++;
        // Same 20dp value that the static getHandleHeight(density) returns.
        this.handleHeight = (int) (20 * DensityUtils.getDensity()); // default handle height
    }

    private Paint getPaint() {
        if (paint == null) {
            int color = ColorUtil.withAlpha(-16218128, 1.0f);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        }
        return paint;
    }

    private Path getHandlePath() {
        if (handlePath == null) {
            // Built once per instance. On a phone the 20dp size is used; otherwise the 30dp size.
            handlePath = createHandlePath(DensityUtils.isPhone());
        }
        return handlePath;
    }

    public void detach() {
        renderLogic = null;
    }

    public int getHandleWidth() {
        return handleWidth;
    }

    /** The handle's height in pixels at the given screen density. */
    public static float getHandleHeight(float density) {
        return 20 * density;
    }

    public int getHandleHeight() {
        return handleHeight;
    }

    public void notifyListener() {
        if (listener != null) listener.onChanged();
    }


    /**
     * Returns 0 until some instance has built a path of that size.
     */
    public static float getCachedSize(boolean handleStart) {
        return handleStart ? cachedHandleSizeStart : cachedHandleSizeEnd;
    }

    // create by "android graphics path"
    private Path createHandlePath(boolean cacheWithStart) {
        // Each size is computed once per process from the density at that moment and then reused.
        int size;
        if (cacheWithStart) {
            if (cachedHandleSizeStart == 0) {
                cachedHandleSizeStart = (int) (20 * DensityUtils.getDensity());
            }
            size = cachedHandleSizeStart;
        } else {
            if (cachedHandleSizeEnd == 0) {
                cachedHandleSizeEnd = (int) (30 * DensityUtils.getDensity());
            }
            size = cachedHandleSizeEnd;
        }
        float mHandleSize = size;
        Path mHandlePath = new Path();
        // Goes from the origin to the top centre, then takes a 270-degree clockwise arc around the
        // circle inscribed in the size square, from the top through the right and bottom to the
        // left middle. Closing the path back to the origin leaves one square corner, so the shape
        // is a teardrop pointing at the origin.
        mHandlePath.moveTo(0, 0);
        mHandlePath.lineTo(mHandleSize / 2, 0.0f);
        mHandlePath.arcTo(new RectF(0, 0, mHandleSize, mHandleSize), -90f, 270);
        mHandlePath.close();
        return mHandlePath;
    }

    public RectF getRect(boolean handleStart) {
        return handleStart ? startRect : endRect;
    }

    protected void drawHandles(Canvas canvas, RectF firstRect, RectF lastRect) {
        if (firstRect != null) drawHandle(canvas, firstRect, true);
        if (lastRect != null) drawHandle(canvas, lastRect, false);
    }

    // draw handle-line and handle-point(in path)
    private void drawHandle(Canvas canvas, RectF rect, boolean drawStart) {
        Path path = getHandlePath();
        Paint paint = getPaint();
        // The bar starts at the rect's top. The start handle sits on the left edge and the end
        // handle on the right edge.
        float drawY = rect.top;
        float drawX = drawStart ? rect.left : rect.right;
        float height = rect.bottom;

        // draw highlight line
        canvas.save();
        canvas.translate(drawX, drawY);
        // The bar's height is (bottom - top) + handleHeight, so it reaches handleHeight below the
        // selected line.
        canvas.drawRect(0, 0, handleWidth, height - drawY + handleHeight, paint);
        canvas.restore();

        // draw handler-point
        canvas.save();
        // The drop is centred on the bar and lifted by handleWidth so it overlaps the bar's end.
        // The 45-degree rotation turns its pointed corner up toward the bar.
        canvas.translate(drawX + handleWidth / 2, height + handleHeight - handleWidth);
        canvas.rotate(45);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public abstract void draw(Canvas canvas, Rect rect);

    public static interface HandleListener {
        void onChanged();
    }

    /**
     * Shared by all instances; 0 means not yet computed.
     */
    private static int cachedHandleSizeStart, cachedHandleSizeEnd;

}
