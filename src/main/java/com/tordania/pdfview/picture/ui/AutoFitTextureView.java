/*
 * A TextureView that, once given a width-to-height ratio, measures itself to the largest size with
 * that ratio that fits the space it is offered.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

  private int aspectWidth = 0;
  private int aspectHeight = 0;

  public AutoFitTextureView(Context context) {
    this(context, null);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Only the ratio of the two values matters; a zero in either one turns the ratio off, and the
   * view then takes the full offered size.
   */
  public void setAspectRatio(int width, int height) {
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Size cannot be negative.");
    }
    aspectWidth = width;
    aspectHeight = height;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (0 == this.aspectWidth || 0 == this.aspectHeight) {
      this.setMeasuredDimension(width, height);
    } else {
      // For example, 1080x1920 offered with ratio 3:4 gives 1920 * 3 / 4 = 1440 > 1080, so the
      // measured size is 1080 x 4 * 1080 / 3 = 1080x1440; integer division truncates.
      if (width < height * this.aspectWidth / this.aspectHeight) {
        this.setMeasuredDimension(width, aspectHeight * width / aspectWidth);
      } else {
        this.setMeasuredDimension(aspectWidth * height / aspectHeight, height);
      }
    }
  }

}
