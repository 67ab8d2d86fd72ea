/*
 * Draws a circle filled with the main color whose size comes from the diameter attribute, and the
 * base class draws the check mark over it. The initial checked state comes from this view's own
 * attribute and is handed to the base through getNeedCheck.
 */
package com.tordania.pdfview.share.ui.widgets.view.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.tordania.pdfview.share.R;

public class CheckMarkView extends BaseCheckView {
    private int mainColor;
    private int checkColor4;
    private boolean needCheck2;
    private int diameter;

    public CheckMarkView(Context context) {
        // This constructor calls the base directly, so initAttributes runs only once, from the
        // base constructor, with null attributes and therefore default values.
        super(context);
    }

    public CheckMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CheckMarkView, 0, 0);
        mainColor = typedArray.getColor(R.styleable.CheckMarkView_mainColor,
                getResources().getColor(R.color.colorAccent));
        checkColor4 = typedArray.getColor(R.styleable.CheckMarkView_checkColor,
                getResources().getColor(R.color.colorPrimary));
        // Kept separate from the base flag and passed to it only through getNeedCheck during base
        // initialization.
        needCheck2 = typedArray.getBoolean(R.styleable.CheckMarkView_isCheck, false);
        diameter = typedArray.getDimensionPixelSize(R.styleable.CheckMarkView_diameter, 0);
        typedArray.recycle();

        super.initAttributes(attrs);
    }

    @Override
    protected int getCheckColor() {
        return checkColor4;
    }

    @Override
    protected boolean getNeedCheck() {
        return needCheck2;
    }

    @Override
    protected int getTotalWidth() {
        return diameter;
    }

    public void setMainColor(int mainColor) {
        // Only the field changes; the new color shows on the next redraw.
        this.mainColor = mainColor;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        paint.setColor(mainColor);
        // The radius is diameter/2 from the base measurement, and the circle is filled because the
        // base measuring step sets the paint style to FILL.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public int getMainColor() {
        return mainColor;
    }
}
