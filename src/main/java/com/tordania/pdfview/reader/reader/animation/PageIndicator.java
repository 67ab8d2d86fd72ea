/*
 * Draws a one-based page number in a translucent rounded box just above a given point, then fades
 * it out after a pause. show() records the time and posts a DelayedStartRunnable on the main
 * looper. That runnable restarts the FadeAnimation, and each drawAt() call samples its alpha while
 * it runs. When the fade ends, onAnimationEnd clears the shown flag and drawAt() stops drawing.
 * The Callback hears of the fade starting, of every faded frame and of the end. One TextPaint is
 * shared by measuring, background and text drawing, so each step sets its own paint state.
 */
package com.tordania.pdfview.reader.reader.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.animation.AnimationUtils;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;

/*
 * Page number label that fades out shortly after it was last shown.
 */
public class PageIndicator implements TimedAnimation.Listener {
    private boolean shown = false;
    private boolean enabled = true;
    private Rect textBounds = new Rect();
    private RectF boundsF = new RectF();
    private int padding;
    private int margin;
    private Path backgroundPath = new Path();
    private float textSize;
    private int innerPadding;
    private float baseTextSize;
    private TextPaint textPaint = new TextPaint();
    private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private StringBuilder textBuilder = new StringBuilder();
    /**
     * Uptime of the latest show(); DelayedStartRunnable measures its 700 ms pause from here.
     */
    long lastShowTime;
    private int cornerRadius;
    Handler handler;
    FadeAnimation fadeAnimation = null;
    private Runnable delayRunnable = new DelayedStartRunnable(this);
    /**
     * True while a DelayedStartRunnable is posted; it stops repeated show() calls from queuing
     * more than one.
     */
    boolean delayPending;
    Callback listener;

    public PageIndicator(PDFRenderView pdfRenderView, Callback cb) {
        initDimensions(pdfRenderView.getContext());
        listener = cb;
        handler = new Handler(Looper.getMainLooper());
        fadeAnimation = new FadeAnimation(1.0f, 0);
        fadeAnimation.setDuration(500);
        fadeAnimation.setListener(this);
    }

    private boolean isActive() {
        return enabled && shown;
    }


    public void show() {
        if (!enabled) return;
        if (!canShow()) return;
        // Stops any fade in progress. If it was running, this fires onAnimationEnd and clears
        // shown, so shown must be set only after this call.
        fadeAnimation.finish();

        shown = true;
        lastShowTime = SystemClock.uptimeMillis();
        if (!delayPending) {
            handler.postDelayed(delayRunnable, 700L);
            delayPending = true;
        }
    }

    // Showing is currently always disabled.
    private boolean canShow() {
        return false;
    }


    /**
     * Converts dp to whole pixels: at density 2, text is 28, inner padding 24, padding and margin
     * 20, and the corner radius 4.
     */
    private void initDimensions(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        textSize = (int) (14 * density);
        innerPadding = (int) (12 * density);
        padding = margin = (int) (10 * density);
        cornerRadius = (int) (2 * density);
        // Kept apart so drawAt can scale from the base each call instead of shrinking textSize
        // again and again.
        baseTextSize = textSize;
    }


    public void drawAt(Canvas canvas, int left, int top, int page) {
        if (!isActive()) return;

        // Recomputed from the base, so repeated calls always give 0.8 times the base size.
        textSize = baseTextSize * 0.8f;
        int total = DocumentManager.getInstance().getPageCount();

        // The box is sized from the page count, not the current page, so its width does not change
        // while paging. Counts below 99 are measured as the two-digit string "89".
        if (total < 99) {
            total = 88;
        }

        String pageString = formatPage(total);
        textBounds.setEmpty();
        // The returned rect is textBounds itself; it is read for width and height and then reused
        // as the label rect.
        Rect rect = measureText(pageString, textBounds);
        int w = rect.width();
        int h = rect.height();

        // At density 2 this gives p2 = 20 and ip2 = 12. The box is w + p2 wide and h + p2 tall,
        // placed ip2 right of left with its bottom ip2 above top.
        int p2 = (padding + margin) >> 1;
        int ip2 = innerPadding >> 1;

        rect.setEmpty();
        rect.left = left + ip2;
        rect.top = top - h - ip2 - p2;
        rect.right = rect.left + w + p2;
        rect.bottom = rect.top + h + p2;
        drawLabel(canvas, rect, formatPage(page), true);
    }


    /**
     * Reuses one StringBuilder and turns the zero-based index into one-based text, so page 0
     * becomes "1".
     */
    private String formatPage(int page) {
        textBuilder.setLength(0);
        textBuilder.append(page + 1);
        return textBuilder.toString();
    }


    private void drawLabel(Canvas canvas, Rect rect, String text, boolean drawRounded) {
        float alpha = 1;
        // Alpha stays 1 unless a fade is running; each frame during the fade samples the animation
        // and notifies the callback.
        if (!fadeAnimation.isFinished()) {
            fadeAnimation.updateAlpha(AnimationUtils.currentAnimationTimeMillis());
            alpha = fadeAnimation.getTransformation().getAlpha();

            if (listener != null) listener.onHidden();
        }
        canvas.save();

        drawBackground(canvas, rect, alpha, drawRounded);

        boundsF.set(rect);
        // All text state is reset here because drawBackground and measureText leave their own
        // style, flags and colour on this shared paint.
        TextPaint p = textPaint;
        p.setTextSize(textSize);
        p.setColor(Color.WHITE);
        p.setFlags(TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
        p.setSubpixelText(true);
        p.setMaskFilter(null);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(Typeface.SANS_SERIF);
        // Scales white's full alpha by the fade, so the text fades with the box.
        p.setAlpha((int) (alpha * Color.alpha(Color.WHITE)));
        p.getFontMetricsInt(fontMetrics);
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float x = boundsF.left + boundsF.width() / 2;
        // Centres the text vertically: the font's top-to-bottom height is centred in the box, and
        // the baseline sits fontMetrics.bottom above that centred bottom.
        float y = boundsF.bottom - (boundsF.height() - textHeight) / 2 - fontMetrics.bottom;
        canvas.drawText(text, x, y, p);

        canvas.restore();
    }

    private void drawBackground(Canvas canvas, Rect rect, float alpha, boolean drawRounded) {
        TextPaint p = textPaint;
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(0x99000000);
        // The 0x99 base alpha (153) is scaled by the fade; at alpha 0.5 it becomes 76.
        p.setAlpha((int) (Color.alpha(0x99000000) * alpha));
        if (drawRounded) {
            boundsF.set(rect);
            canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, p);
        } else {
            // The non-rounded shape is a tag pointing right, with its tip half the box height past
            // the right edge at the vertical centre.
            Path path = backgroundPath;
            path.rewind();
            path.setFillType(Path.FillType.WINDING);
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right + (rect.height() >> 1), rect.centerY());
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.left, rect.top);
            path.close();
            canvas.drawPath(path, p);
        }
    }

    /**
     * Uses the same text size as drawing so the measured bounds match what is drawn.
     */
    private Rect measureText(String text, Rect bounds) {
        TextPaint p = textPaint;
        p.setTextSize(textSize);
        p.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        p.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * Called by the fade when it finishes, either by reaching its end or by finish() while it was
     * still running.
     */
    @Override
    public void onAnimationEnd() {
        shown = false;
        if (listener != null) listener.onHidden();
    }

    public interface Callback {
        void onHidden();
    }
}
