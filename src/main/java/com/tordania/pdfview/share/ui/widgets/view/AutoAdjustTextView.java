/*
 * Text view that picks a smaller pixel text size by binary search during onMeasure when its text
 * wraps to more lines than maxLine, and can draw a small red dot beside the first line.
 * originalTextSize holds the configured size. onMeasure restores it before each pass so a size
 * shrunk for earlier text does not stick, and the setTextSize override keeps it current.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 可以设置最大行数，自适应调整字体大小的TextView
 */
public class AutoAdjustTextView extends AppCompatTextView {
    /**
     * Stays 0 when the view is built without attributes, until setTextSize is called; while it is
     * 0, onMeasure restores no size first.
     */
    private float originalTextSize;            // 单位：px
    private final float precision = 2;         // 精度字号字号差值，单位px
    private int maxLine = 1;                    // 指定自适应字体大小的最大行数

    private boolean hasRedPoint;               //是否有小红点
    private static final Paint redPointPaint = new Paint();

    static {
        redPointPaint.setColor(Color.RED);
        redPointPaint.setAntiAlias(true);
    }

    private Rect textBounds = new Rect();

    public AutoAdjustTextView(Context context) {
        this(context, null);
    }

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AutoAdjustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    protected void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;

        this.originalTextSize = this.getTextSize();
        // Read from an unnamespaced attribute named MaxLine; the default of 1 is kept when the
        // attribute is absent.
        this.maxLine = attrs.getAttributeIntValue(null, "MaxLine", maxLine);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasRedPoint) {
            Layout layout = getLayout();
            String text = layout.getText().toString();
            if (text == null || text.length() == 0) return;

            int lineCount = getLayout().getLineCount();

            if (lineCount <= 0) return;
            // Only the first line's width is measured. The dot sits to the right of that line as
            // if the line were centered, and vertically at the top of the text block, estimated as
            // line height times line count.
            int i = 0;
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);

            String subStr = text.substring(start, end);

            getPaint().getTextBounds(subStr, 0, subStr.length(), textBounds);

            canvas.save();
            // Translating by the scroll offset keeps the dot at a fixed place in the view while
            // the text scrolls.
            canvas.translate(getScrollX(), getScrollY());
            canvas.drawCircle((getWidth() + textBounds.width()) / 2 + dpToPx(0.8f) + 8, (getHeight() - textBounds.height() * lineCount) / 2, dpToPx(2.5f), redPointPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The search runs between 0 and the current size. For example, starting at 40px, mid 20
        // fits so low = 20, then mid 30 gives too many lines so high = 30, and so on until the
        // range is at most 2px. low is then the largest tried size that fit.
        if (maxLine > 0 && getLineCount() > maxLine && getMeasuredWidth() > 0) {
            float suitableTextSize = getTextSize();
            float high = suitableTextSize, low = 0, mid = 0;
            while (high - low > precision) {
                mid = (high + low) / 2;
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mid);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // 计算当前字号的TextView行数
                int currentLine = getLineCount();
                if (currentLine > maxLine) {
                    high = mid;     // 当前字号超过最大行数，降低上界
                } else {
                    low = mid;      // 当前字号未超过最大行数，提高下界
                }
            }
            // 取小者，字号不足1px时保留原字号
            if (low >= 1) {
                suitableTextSize = low;
            }
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableTextSize);
            // 最后测量时的字号与最终字号不同，需要重新测量
            if (mid != suitableTextSize) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        this.hasRedPoint = hasRedPoint;
    }

    /**
     * 记录设置后的字号，测量时以此为初始字号
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = this.getTextSize();
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * Takes dp and converts it to px; the other sides keep their current padding.
     */
    public void setPaddingRight(float paddingRight) {
        this.setPadding(getPaddingLeft(), getPaddingTop(), dpToPx(paddingRight), getPaddingBottom());
    }

    /**
     * Rounds to the nearest pixel: 2.5dp at density 3 gives (int)(7.5 + 0.5) = 8.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
