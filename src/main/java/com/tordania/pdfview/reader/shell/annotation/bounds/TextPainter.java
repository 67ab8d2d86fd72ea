/*
 * Draws the editing frame around a free-text box and a blinking vertical caret. The frame is a
 * rectangle with a filled dot at each corner, its edges drawn as a stroked path. The caret blinks
 * on a one-second cycle, and each draw keeps one delayed message queued on the supplied handler.
 */
package com.tordania.pdfview.reader.shell.annotation.bounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.EditorConstants;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;

public class TextPainter {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private FreeTextHandler.MessageHandler handler;
    private long lastBlinkTime = 0L;

    /**
     * 边框颜色
     */
    private int color;

    public TextPainter(Context context) {
        color = context.getResources().getColor(R.color.pdf_annotation_writer_border_color);
    }

    public TextPainter(Context context, FreeTextHandler.MessageHandler handler) {
        this(context);
        this.handler = handler;
    }

    /**
     * Enlarges the caller's rect in place, by 21 half-spacings on each side and 6 on top and
     * bottom, so the caller sees the grown rect after the call. Each edge stops drawR short of the
     * corners, which is the dot radius plus half the stroke.
     */
    public void drawBorder(Canvas canvas, RectF bounds) {
        paint.reset();
        path.reset();
        float strokeWidth = AnnotationDimens.strokeWidthSmall;
        float ovalRadius = AnnotationDimens.strokeWidthMedium;
        float margin = EditorConstants.halfSpacing;
        bounds.left -= margin * 21;
        bounds.right += margin * 21;
        bounds.top -= margin * 6;
        bounds.bottom += margin * 6;
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        float drawR = ovalRadius + (strokeWidth / 2.0f);
        path.moveTo(bounds.left + drawR, bounds.top);
        path.lineTo(bounds.right - drawR, bounds.top);
        path.moveTo(bounds.left + drawR, bounds.bottom);
        path.lineTo(bounds.right - drawR, bounds.bottom);
        path.moveTo(bounds.left, bounds.top + drawR);
        path.lineTo(bounds.left, bounds.bottom - drawR);
        path.moveTo(bounds.right, bounds.top + drawR);
        path.lineTo(bounds.right, bounds.bottom - drawR);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.left, bounds.top, ovalRadius, paint);
        canvas.drawCircle(bounds.right, bounds.top, ovalRadius, paint);
        canvas.drawCircle(bounds.left, bounds.bottom, ovalRadius, paint);
        canvas.drawCircle(bounds.right, bounds.bottom, ovalRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    /**
     * Requires the handler constructor, since the handler is dereferenced here. Type 0 draws at
     * the left edge and any other value at the right edge. The line is added during the first 500
     * ms of each period, and a new period starts once more than 1000 ms have passed. Drawing
     * reuses the paint colour and style left by drawBorder.
     */
    public void drawCaret(Canvas canvas, RectF paddingRect, int type) {
        float Width = AnnotationDimens.strokeWidthSmall * 2;
        if (lastBlinkTime == 0 || System.currentTimeMillis() - lastBlinkTime > 1000) {
            lastBlinkTime = System.currentTimeMillis();
            path.moveTo(type == 0 ? paddingRect.left : paddingRect.right, paddingRect.top);
            path.lineTo(type == 0 ? paddingRect.left : paddingRect.right, paddingRect.bottom);
        }
        if (System.currentTimeMillis() - lastBlinkTime < 500) {
            path.moveTo(type == 0 ? paddingRect.left : paddingRect.right, paddingRect.top);
            path.lineTo(type == 0 ? paddingRect.left : paddingRect.right, paddingRect.bottom);
        }
        paint.setStrokeWidth(Width / 2.0f);
        canvas.drawPath(path, paint);
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Drops every pending message and clears the handler reference, so no queued blink message
     * outlives this painter.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
