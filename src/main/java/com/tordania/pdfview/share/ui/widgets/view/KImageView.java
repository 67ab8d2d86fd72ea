/*
 * Draws an optional stroke border over the image. When an outside-tap listener and a drawable are
 * both set, a tap that ends off the drawn picture calls the listener; every other touch gets the
 * normal image view handling.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tordania.pdfview.share.ui.widgets.view.photo.OutsidePhotoTapListener;

/**
 * ImageView with an optional border around the view, which reports taps that land outside the
 * displayed picture.
 */
public class KImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderSize;
    private OutsidePhotoTapListener outsidePhotoTapListener;

    public KImageView(Context context) {
        this(context, null);
    }

    public KImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Border width in pixels; 0 draws no border.
     */
    public void setBorderBoldSize(float size) {
        borderSize = size;
        borderPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setOnOutsidePhotoTapListener(OutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderSize > 0) {
            // The stroke is centred on the rectangle's edge, so insetting by half keeps it inside
            // the view: size 4 gives a rectangle from 2 to width - 2, painted from 0 to 4 at each
            // edge.
            float half = borderSize / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (outsidePhotoTapListener != null && getDrawable() != null) {
            // Claiming the down event is what makes the later up event arrive here.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                super.onTouchEvent(event);
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // The drawable's bounds are mapped by the image matrix, then shifted by the
                // padding into view coordinates: a 100x50 drawable at scale 2 with padding 10
                // covers 10 to 210 by 10 to 110.
                RectF picture = new RectF(getDrawable().getBounds());
                getImageMatrix().mapRect(picture);
                picture.offset(getPaddingLeft(), getPaddingTop());
                if (!picture.contains(event.getX(), event.getY())) {
                    outsidePhotoTapListener.onOutsidePhotoTap(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
