/*
 * Draws a centred horizontal line as the view's content, and the base class draws the check mark
 * over it when checked. Colors, initial state, diameter and line width come from styled attributes
 * with resource defaults. Because onDraw is inherited, the line is drawn first and the stroked
 * check second.
 */
package com.tordania.pdfview.share.ui.widgets.view.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.tordania.pdfview.share.R;

public class CheckLineView extends BaseCheckView {
    private int mainColor;
    private int checkColor3;
    private float diameter;
    /**
     * Starts at the base default of 4 px; the setter does not redraw, so a new stroke applies on
     * the next draw.
     */
    private float lineStroke = defaultStrokeWidth;
    float lineWidth;

    public CheckLineView(Context context) {
        this(context, null);
    }

    public CheckLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This is the second run of the override, since the base constructor already called it
        // before this class's fields were initialized.
        initAttributes(attrs);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CheckLineView, 0, 0);
        mainColor = typedArray.getColor(R.styleable.CheckLineView_lineColor,
                getResources().getColor(R.color.annotation_item_layout_check_line_grey));
        checkColor3 = typedArray.getColor(R.styleable.CheckLineView_checkColor,
                getResources().getColor(R.color.colorAccent));
        needCheck = typedArray.getBoolean(R.styleable.CheckLineView_isCheck, false);
        diameter = typedArray.getDimensionPixelSize(R.styleable.CheckLineView_diameter, 0);
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.CheckLineView_lineWith, 0);
        typedArray.recycle();

        // Parsing happens before the base step so the hooks it calls return these attribute
        // values.
        super.initAttributes(attrs);
    }

    @Override
    protected int getCheckColor() {
        return checkColor3;
    }

    @Override
    protected boolean getNeedCheck() {
        return needCheck;
    }

    @Override
    protected int getTotalWidth() {
        return (int) diameter;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // drawContent sets both the color and the stroke width on the shared paint; drawCheck sets
        // both again before its own lines.
        paint.setColor(mainColor);
        int startX = (int) (getMeasuredWidth() - lineWidth) / 2;
        float startY = getMeasuredHeight() * 0.675f;
        int endX = (int) (startX + lineWidth);

        paint.setStrokeWidth(lineStroke);
        canvas.drawLine(startX, startY, endX, startY, paint);
    }

    public int getMainColor() {
        return mainColor;
    }

    public float getLineStroke() {
        return lineStroke;
    }

    public void setLineStroke(float lineStroke) {
        this.lineStroke = lineStroke;
    }
}
