/*
 * Image view that clips its drawing to a rounded rectangle with a separate radius for each corner.
 * The clip is a path of straight edges joined by quadratic curves whose control points sit at the
 * view corners. Radii come from styled attributes. viewWidth and viewHeight are captured in
 * onLayout and read in onDraw.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tordania.pdfview.share.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    private int defaultRadius = 0;
    /**
     * Fallback radius for any corner that has no attribute of its own or whose own value is 0.
     */
    private int radius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int rightTopRadius;
    private int leftTopRadius;
    float viewWidth;
    float viewHeight;

    /**
     * This constructor reads no attributes, so all radii stay 0 and the clip is a plain rectangle.
     */
    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initRadius(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRadius(context, attrs);
    }

    private void initRadius(Context context, AttributeSet attrs) {
        // Clipping to a path is not hardware-accelerated before API 18, so a software layer is
        // used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typeArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = typeArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = typeArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = typeArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = typeArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);

        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        typeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping happens only when the larger radii on each side fit. For a 200x100 view with a
        // left-top radius of 20 and a right-top radius of 10, the widths sum to 30 and the heights
        // to 20, so it clips; otherwise the image is drawn unclipped.
        final int radiusWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        final int radiusHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= radiusWidth && viewHeight >= radiusHeight) {
            // Starts just after the left-top corner and runs clockwise; each quadTo, with its
            // control point at a view corner, rounds that corner.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw confines the image to the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored here because onDraw uses them; they stay 0 until the first layout.
        viewWidth = getWidth();
        viewHeight = getHeight();

    }
}
