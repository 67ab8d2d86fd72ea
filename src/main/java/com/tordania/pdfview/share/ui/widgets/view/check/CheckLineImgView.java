/*
 * Shows a centred horizontal line in grey or a set color, plus a bitmap icon centred over the view
 * when checked. Its settings come from the same styled attributes that CheckLineView reads. onDraw
 * is replaced entirely, so the base class's stroked check mark is never drawn here.
 */
package com.tordania.pdfview.share.ui.widgets.view.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.tordania.pdfview.share.R;

public class CheckLineImgView extends BaseCheckView {
    private Bitmap checkBitmap;
    private int mainColor;
    private int checkColor2;
    private float diameter;
    /**
     * Starts at the base default of 4 px; the setter changes the field without redrawing, so a new
     * value shows on the next draw.
     */
    private float lineStroke = defaultStrokeWidth;
    float lineWidth;

    public CheckLineImgView(Context context) {
        this(context, null);
    }

    public CheckLineImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckLineImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor has already run this override once; this second pass reads the
        // attributes again after this class's field initializers.
        initAttributes(attrs);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        // With a null AttributeSet, as from the one-argument constructor, every attribute falls
        // back to its default here.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CheckLineView, 0, 0);
        mainColor = typedArray.getColor(R.styleable.CheckLineView_lineColor,
                getResources().getColor(R.color.annotation_item_layout_check_line_grey));
        checkColor2 = typedArray.getColor(R.styleable.CheckLineView_checkColor,
                getResources().getColor(R.color.colorAccent));
        needCheck = typedArray.getBoolean(R.styleable.CheckLineView_isCheck, false);
        diameter = typedArray.getDimensionPixelSize(R.styleable.CheckLineView_diameter, 0);
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.CheckLineView_lineWith, 0);
        typedArray.recycle();

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_color_picker_checked_icon);

        // The base step runs last so getCheckColor, getNeedCheck and getTotalWidth return the
        // values just parsed.
        super.initAttributes(attrs);
    }

    @Override
    protected int getCheckColor() {
        return checkColor2;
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
        if (!needCheck) {
            return;
        }
        float left = centerX - checkBitmap.getWidth() / 2f;
        float top = centerY - checkBitmap.getHeight() / 2f;

        // The shared paint still carries mainColor from onDraw, which matters only for the
        // bitmap's alpha.
        canvas.drawBitmap(checkBitmap, left, top, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(mainColor);
        // The line is centred horizontally at 67.5% of the height: a width of 100 and lineWidth 40
        // give x from 30 to 70; a height of 80 gives y 54.
        int startX = (int) (getMeasuredWidth() - lineWidth) / 2;
        float startY = getMeasuredHeight() * 0.675f;
        int endX = (int) (startX + lineWidth);

        paint.setStrokeWidth(lineStroke);
        canvas.drawLine(startX, startY, endX, startY, paint);

        drawContent(canvas);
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
