/*
 * Image view that draws its drawable center-cropped inside a rounded rectangle and can add a
 * border on top. onDraw paints a rounded mask into an offscreen layer and draws the bitmap over it
 * with SRC_IN, so only pixels inside the mask survive. It then draws the border outside that
 * layer. The setters only store values, so callers must invalidate to see a change.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tordania.pdfview.picture.R;

public class RoundImageView extends AppCompatImageView {

    //圆角半径

    private int cornerRadius;

    //边框颜色

    private int borderColor;

    private int borderWidth;

    //参数设定

    private Xfermode xfermode;

    private Paint imagePaint;

    private Paint borderPaint;

    private Matrix shaderMatrix;

    public RoundImageView(Context context) {

        this(context, null);

    }

    public RoundImageView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        //获取自定义属性

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.round_image_view);

        //默认

        cornerRadius = array.getDimensionPixelOffset(R.styleable.round_image_view_round_image_radius, 9);

        // A border color or width of -1 turns the border off. As an ARGB int, -1 is also opaque
        // white, so a white border given this way is not drawn.
        borderColor = array.getColor(R.styleable.round_image_view_round_image_border_color, -1);

        borderWidth = array.getDimensionPixelOffset(R.styleable.round_image_view_round_image_border_width, -1);

        array.recycle();

        //初始化

        shaderMatrix = new Matrix();

        imagePaint = new Paint();

        imagePaint.setAntiAlias(true);

        // SRC_IN keeps the source image only where the destination, the rounded mask, has already
        // been drawn.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    }

    @Override

    protected void onDraw(Canvas canvas) {

        if (getDrawable() == null) {

            return;

        }

        try {

            int saveFlags = Canvas.ALL_SAVE_FLAG;

            // The offscreen layer makes SRC_IN combine the image with the mask alone, rather than
            // with whatever the canvas held before.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);

            RectF layer = new RectF(0f, 0f, getWidth(), getHeight());

            // 先画一个圆角矩形

            canvas.drawRoundRect(layer, cornerRadius, cornerRadius, imagePaint);

            imagePaint.setXfermode(xfermode);

            // 在事先画好的圆角矩形上画上图片

            updateMatrix();

            Bitmap bitmap = drawableToBitmap(getDrawable());

            if (bitmap != null) {

                canvas.drawBitmap(bitmap, shaderMatrix, imagePaint);

            }

            // Cleared so the next frame's mask is drawn with normal blending.
            imagePaint.setXfermode(null);

            canvas.restoreToCount(sc);

        } catch (Throwable e) {

            e.printStackTrace();

        }

        //绘制边框

        drawBorder(canvas);

    }

    private void drawBorder(Canvas canvas) {

        if (borderColor != -1 && borderWidth != -1) {

            if (borderPaint == null) {

                borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            }

            Rect rect = canvas.getClipBounds();

            borderPaint.reset();

            borderPaint.setColor(borderColor);

            borderPaint.setStyle(Paint.Style.STROKE);

            borderPaint.setStrokeWidth(borderWidth);

            borderPaint.setAntiAlias(true);

            // Insets the clip bounds by one pixel on each side. The stroke straddles this path, so
            // for a wide border, the part beyond one pixel on the outer side falls outside the
            // view.
            RectF layer = new RectF(rect.left + 1.0F, rect.top + 1.0F, rect.right - 1.0F,
                    rect.bottom - 1.0F);

            canvas.drawRoundRect(layer, cornerRadius, cornerRadius, borderPaint);

        }

    }

    public void setBorderColor(int borderColor) {

        this.borderColor = borderColor;

    }

    public void setBorderWidth(int borderWidth) {

        this.borderWidth = borderWidth;

    }

    public void setRadius(int cornerRadius) {

        this.cornerRadius = cornerRadius;

    }

    /**
     * Builds a center-crop matrix: it scales by the larger of the two ratios so the image covers
     * the view, then centers it. For example, a 600x600 image in a 300x200 view scales by 0.5 to
     * 300x300 and shifts by (0, -50).
     */
    private void updateMatrix() {

        shaderMatrix.reset();

        Drawable drawable = getDrawable();

        if (drawable == null) {

            return;

        }

        int vwidth = getWidth();

        int vheight = getHeight();

        // Before layout the view has no size, so the matrix stays at identity.
        if (vwidth == 0 || vheight == 0) {

            return;

        }

        drawable = getDrawable();

        float dwidth = drawable.getIntrinsicWidth();

        float dheight = drawable.getIntrinsicHeight();

        float scale = Math.max((float) vwidth / dwidth, (float) vheight / dheight);

        shaderMatrix.postScale(scale, scale);

        shaderMatrix.postTranslate((vwidth - dwidth * scale) / 2, (vheight - dheight * scale) / 2);

    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new ARGB_8888
     * bitmap on each call, sized by its intrinsic size, or by the view when that size is not
     * positive, as with a plain color.
     */
    private Bitmap drawableToBitmap(Drawable source) {

        if (source instanceof BitmapDrawable) {

            return ((BitmapDrawable) source).getBitmap();

        } else {

            int width = (source.getIntrinsicWidth() <= 0 ? getWidth() : source.getIntrinsicWidth());

            int height = (source.getIntrinsicHeight() <= 0 ? getHeight() : source.getIntrinsicHeight());

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            source.setBounds(0, 0, width, height);

            source.draw(canvas);

            return bitmap;

        }

    }
}
