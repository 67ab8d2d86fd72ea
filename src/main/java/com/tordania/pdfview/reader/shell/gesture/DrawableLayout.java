/*
 * A FrameLayout that paints a caller-supplied Path as an anti-aliased 3dp stroke in the theme
 * stroke color. It also reports window focus changes to one optional listener. GestureBehavior
 * passes it the same Path object after each edit, and each setDrawPath call triggers a redraw.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.util.DensityUtils;

public class DrawableLayout extends FrameLayout {

    /**
     * Held by reference, not copied, so edits the owner makes to the same Path appear after the
     * next invalidate.
     */
    private Path mDrawPath;
    private Paint mPaint;
    private Paint mShadowPaint;
    private View.OnFocusChangeListener mListener;
    /** 绘制的线的边界 */
    private RectF mPathBounds;

    public DrawableLayout(Context context) {
        this(context, null);
    }

    public DrawableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, so without this the path would never be painted. The
        // path is drawn in onDraw, before dispatchDraw, so child views paint over it.
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DensityUtils.dpToPx(context, 3));
        mPaint.setColor(ContextCompat.getColor(context, R.color.pdf_reader_setting_theme_stroke));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawPath != null) {
            canvas.drawPath(mDrawPath, mPaint);
            if (mShadowPaint != null) {
                mDrawPath.computeBounds(mPathBounds, true);
                canvas.drawRect(mPathBounds, mShadowPaint);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mListener != null) mListener.onFocusChange(this, hasWindowFocus);
    }

    /**
     * Passing null stops the path from being drawn, and an empty Path draws nothing visible.
     * Callers pass the same object again after changing it so the view repaints.
     */
    public void setDrawPath(Path drawPath) {
        mDrawPath = drawPath;
        invalidate();
    }

    /**
     * Only one listener is kept. A later call replaces it, and null removes it.
     */
    public void setOnWindowFocusChangedListener(OnFocusChangeListener listener) {
        mListener = listener;
    }
}
