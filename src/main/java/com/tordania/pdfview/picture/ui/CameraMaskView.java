/*
 * Draws a dimmed overlay with a clear rectangular window, a thin white outline and thick white
 * corner marks, for framing a camera preview. The window is inset 50dp from the top, 32dp from
 * each side and 40dp from the bottom, whatever the view's size. Measuring follows an optional
 * aspect ratio: with a ratio set, the view takes the largest size of that ratio that fits. Each
 * draw paints into a fresh offscreen bitmap, which is then copied onto the view's canvas.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.share.util.DensityUtils;

public class CameraMaskView extends View {

  private int aspectWidth = 0;
  private int aspectHeight = 0;

  public CameraMaskView(Context context) {
    this(context, null);

  }

  public CameraMaskView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CameraMaskView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setAspectRatio(int width, int height) {
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Size cannot be negative.");
    }
    aspectWidth = width;
    aspectHeight = height;
    requestLayout();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before the view has
    // a size.
    if (this.getWidth() > 0 && this.getHeight() > 0) {
      // The window is cut with CLEAR; in a separate bitmap this erases only the dim layer, not
      // whatever the view's canvas already holds beneath it.
      Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
          Bitmap.Config.ARGB_8888);
      Canvas cacheCanvas = new Canvas(bitmap);
      canvas.save();

      // 背景透明度
      Paint cacheCanvasPaint = new Paint();
      cacheCanvasPaint.setAntiAlias(true);
      cacheCanvasPaint.setStyle(Paint.Style.FILL);
      cacheCanvasPaint.setColor(Color.BLACK);
      // An alpha of 125 out of 255 makes the black layer about half opaque.
      cacheCanvasPaint.setAlpha(125);
      cacheCanvas.drawRect(new Rect(0,0,getWidth(),getHeight()), cacheCanvasPaint);

      int top = DensityUtils.dp2px(getContext(), 50);
      int left = DensityUtils.dp2px(getContext(), 32);
      int right = getWidth() - left;
      int bottom = getHeight() - DensityUtils.dp2px(getContext(), 40);
      Rect cropRect = new Rect(left,top,right,bottom);
      // CLEAR sets every pixel under the rectangle to fully transparent, which opens the window in
      // the dim layer.
      cacheCanvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      cacheCanvas.drawRect(cropRect, cacheCanvasPaint);

      // 外框
      cacheCanvasPaint.setXfermode(null);
      // The transfer mode is cleared first; otherwise the outline and corner marks would also
      // erase pixels instead of drawing white.
      cacheCanvasPaint.setStyle(Paint.Style.STROKE);
      cacheCanvasPaint.setColor(Color.WHITE);
      cacheCanvasPaint.setStrokeWidth(0.5f);
      cacheCanvas.drawRect(cropRect, cacheCanvasPaint);

      // 边角
      int edge = DensityUtils.dp2px(getContext(), 19);
      // drawLine strokes with the paint's stroke width whatever the style, so each mark is 10px
      // thick; the 5px offsets are half that width, keeping each mark inside the window edge.
      cacheCanvasPaint.setStyle(Paint.Style.FILL);
      cacheCanvasPaint.setStrokeWidth(10);
      // 左上角
      cacheCanvas.drawLine(left, top + 5, left + edge, top + 5, cacheCanvasPaint);
      cacheCanvas.drawLine(left + 5, top, left + 5, top + edge, cacheCanvasPaint);
      // 右上角
      cacheCanvas.drawLine(right - edge, top + 5, right, top + 5, cacheCanvasPaint);
      cacheCanvas.drawLine(right - 5, top, right - 5, top + edge, cacheCanvasPaint);
      // 左下角
      cacheCanvas.drawLine(left + 5, bottom - edge, left + 5, bottom, cacheCanvasPaint);
      cacheCanvas.drawLine(left, bottom - 5, left + edge, bottom - 5, cacheCanvasPaint);
      // 右下角
      cacheCanvas.drawLine(right - edge, bottom - 5, right, bottom - 5, cacheCanvasPaint);
      cacheCanvas.drawLine(right - 5, bottom - edge, right - 5, bottom, cacheCanvasPaint);

      Paint paint = new Paint();
      // The offscreen bitmap is composited at the view's origin because it was created at the
      // view's exact size.
      canvas.drawBitmap(bitmap, 0, 0, paint);
      canvas.restore();
    }
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Same rule as in setAspectRatio: with width 1080, height 1920 and ratio 3:4 the measured size
    // becomes 1080x1440.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (0 == this.aspectWidth || 0 == this.aspectHeight) {
      this.setMeasuredDimension(width, height);
    } else {
      if (width < height * this.aspectWidth / this.aspectHeight) {
        this.setMeasuredDimension(width, aspectHeight * width / aspectWidth);
      } else {
        this.setMeasuredDimension(aspectWidth * height / aspectHeight, height);
      }
    }
  }

}
