/*
 * Lets the content of a horizontal scroll view be dragged past its left and right edges by a fixed
 * 100 dp, converted to pixels once per instance. Each constructor stores the context and computes
 * that pixel distance before any scrolling can happen. overScrollBy then swaps it in for whatever
 * horizontal overscroll limit the framework passes, and leaves the vertical limit alone.
 */
package com.tordania.pdfview.document.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class BouncyHorizontalScrollView extends HorizontalScrollView {
    private Context context;
    private int bounceDistance;

    public BouncyHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
        initBounceDistance();
    }

    private void initBounceDistance() {
        // Convert dp to pixels
        float density = context.getResources().getDisplayMetrics().density;
        // With a density of 2.0 this gives 200 pixels; the int cast truncates, so 1.33 gives 133
        // rather than 133.0.
        bounceDistance = (int) (100 * density);
    }

    /**
     * Only maxOverScrollX is replaced; every other argument, including the vertical limit, reaches
     * the superclass unchanged.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Apply custom bounce distance for left and right overscroll
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, bounceDistance, maxOverScrollY, isTouchEvent);
    }

    public BouncyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBounceDistance();
    }

    public BouncyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBounceDistance();
    }

}
