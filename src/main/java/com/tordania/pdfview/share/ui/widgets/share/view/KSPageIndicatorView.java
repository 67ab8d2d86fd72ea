/*
 * A centered horizontal row of dot views, one per page, where the selected page is the only
 * enabled dot. setPageCount rebuilds the row and selects the first dot; setSelectedPage moves the
 * selection.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class KSPageIndicatorView extends LinearLayout {

    private int itemSize = 4;
    private int itemMargin = 2;
    private List<View> dots = null;

    public KSPageIndicatorView(Context context) {
        this(context, null);
    }

    public KSPageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSPageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Converts the dp defaults to pixels once. After construction these fields hold pixel
        // values.
        itemSize = DensityUtils.dpToPx(getContext(), itemSize);
        itemMargin = DensityUtils.dpToPx(getContext(), itemMargin);
    }

    public void setPageCount(int count) {
        if (null == dots) {
            dots = new ArrayList<>();
        } else {
            dots.clear();
            removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
        lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.share_dot_selector);
            addView(view, lp);
            dots.add(view);
            // Only the first dot starts enabled.
            if(i != 0) {
                dots.get(i).setEnabled(false);
            }
        }
    }

    public void setSelectedPage(int pagerIdx) {
        // Needs setPageCount first, because dots stays null until then. An index outside the range
        // disables every dot.
        for(int i = 0; i < dots.size(); i++) {
            dots.get(i).setEnabled(i == pagerIdx);
        }
    }
}
