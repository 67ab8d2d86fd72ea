/*
 * Sets up an anti-aliased, right-aligned text paint and corner margins for drawing page numbers.
 * The constructor stores the page count and adds the font's bottom extent to the default bottom
 * margin.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import android.graphics.Paint;

import editors.ads.pdffiles.ads.common.util.DisplayUtil;

public class PageNumberPainter {
    public static final float NUMBER_TEXT_SIZE = DisplayUtil.dp(13);
    private static final String TAG = DisplayUtil.tag(PageNumberPainter.class);
    private Paint textPaint;
    private StringBuilder numberBuilder = new StringBuilder(11);
    private char[] numberChars = new char[11];
    private final int rotation = 180;
    private int pageCount;
    private float rightMargin = DisplayUtil.dp(20);
    private float bottomMargin = DisplayUtil.dp(12);

    public PageNumberPainter(int pageCount) {
        this.pageCount = pageCount;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(NUMBER_TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // fontMetrics.bottom is measured below the baseline, so adding it lifts the text's
        // baseline clear of the bottom edge.
        bottomMargin += fontMetrics.bottom;
    }

    public void setMargins(float rightMargin, float bottomMargin) {
        // Replaces both margins outright, so the font-bottom allowance that the constructor added
        // is not kept.
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }
}
