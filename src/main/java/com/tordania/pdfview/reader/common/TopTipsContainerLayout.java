/*
 * A FrameLayout that holds a single tip view. On Android N and later in multi-window mode, it
 * pushes that child down by the status bar height when the container's top edge in its parent lies
 * above that height. On those versions the constructor reads the status bar height once and
 * measuring reserves room for it, while onLayout reads the height again each time it decides
 * whether to shift. Having more than one child makes layout throw.
 */
package com.tordania.pdfview.reader.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.StorageUtil;

public class TopTipsContainerLayout extends FrameLayout {
    /**
     * Only API 24 (N) and later take the status bar into account. Below that version
     * statusBarHeight stays 0, so measuring adds nothing.
     */
    private boolean topInsetSupported = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    private int statusBarHeight;

    public TopTipsContainerLayout(Context context) {
        this(context, null);
    }

    public TopTipsContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTipsContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (this.topInsetSupported) {
            this.statusBarHeight = StorageUtil.getStatusBarHeight(getContext());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int topPadding;
        // The child shifts only on N and later in multi-window mode, and in that case the context
        // must be an Activity or the cast fails. Example with a 24 px status bar: a top of 0 gives
        // a 24 px shift, while a top of 30 already clears the bar and gives no shift.
        if (!this.topInsetSupported || !DensityUtils.isInMultiWindowMode((Activity) getContext())) {
            topPadding = 0;
        } else {
            topPadding = StorageUtil.getStatusBarHeight(getContext());
            if (top >= topPadding) {
                topPadding = 0;
            }
        }
        // With no child, getChildAt(0) returns null and nothing is laid out.
        if (getChildCount() > 1) {
            throw new RuntimeException("This view can only has one children");
        }
        View view = getChildAt(0);
        if (view != null) {
            // The child is placed from x 0 to the right coordinate passed in, at its measured
            // height below the shift. Margins and gravity are not applied.
            view.layout(0, topPadding, right, view.getMeasuredHeight() + topPadding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This follows FrameLayout's measuring. Every child that is not GONE is measured with its
        // margins, and this view's wanted size is the largest of the widest and tallest child, the
        // suggested minimums and the foreground's minimum size.
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
                maxHeight = Math.max(maxHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
                // The children's too-small flags are collected so that resolveSizeAndState can
                // report them upward.
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        int maxHeight2 = Math.max(maxHeight, getSuggestedMinimumHeight());
        int maxWidth2 = Math.max(maxWidth, getSuggestedMinimumWidth());
        Drawable drawable = getForeground();
        if (drawable != null) {
            maxHeight2 = Math.max(maxHeight2, drawable.getMinimumHeight());
            maxWidth2 = Math.max(maxWidth2, drawable.getMinimumWidth());
        }
        // Height adds statusBarHeight to the tallest child, even outside multi-window mode, so the
        // shifted child fits. Example: 100 px child plus 24 px status bar asks for 124 px before
        // the spec clamps it.
        setMeasuredDimension(resolveSizeAndState(maxWidth2, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight2 + this.statusBarHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        // When there is more than one child, each is measured again against this view's final
        // size, so a MATCH_PARENT child fills that size minus its margins. Example: a 124 px tall
        // container with 8 px top and bottom margins gives the child exactly 108 px.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int childWidthMeasureSpec = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec((getMeasuredWidth() - lp.leftMargin) - lp.rightMargin, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                child.measure(childWidthMeasureSpec, lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec((getMeasuredHeight() - lp.topMargin) - lp.bottomMargin, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
    }
}
