/*
 * Tab strip whose look is set through its setters: the underline's width, height and colour are
 * kept in fields and rebuilt into one drawable indicator, and the text colours go to the library
 * as a pair. setupWithViewPager builds the tabs from the pager, then gives each tab a centred
 * TextView with the current text size and colours, so setTextSize has to be called before it.
 */
package com.tordania.pdfview.share.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tab strip over a view pager with a fixed-size underline under the selected tab and its own
 * text size and colours.
 */
public class PDFTalLayout extends TabLayout {
    /**
     * Underline size in pixels; while either is 0 the library's own indicator stays.
     */
    private int lineWidth;
    private int lineHeight;
    private int lineColor;
    private float textSizeSp = 14f;
    private int textColorSelect;
    private int textColorUnSelect;

    public PDFTalLayout(Context context) {
        this(context, null);
    }

    public PDFTalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomLineWidth(int width) {
        lineWidth = width;
        updateIndicator();
    }

    public void setBottomLineHeight(int height) {
        lineHeight = height;
        setSelectedTabIndicatorHeight(height);
        updateIndicator();
    }

    public void setBottomLineHeightBgResId(int colorResId) {
        lineColor = getResources().getColor(colorResId);
        setSelectedTabIndicatorColor(lineColor);
        updateIndicator();
    }

    public void setTextSize(float sp) {
        textSizeSp = sp;
    }

    public void setmTextColorSelect(int color) {
        textColorSelect = color;
        // Both colours are passed each time, so one not yet set is still 0.
        setTabTextColors(textColorUnSelect, textColorSelect);
    }

    public void setmTextColorUnSelect(int color) {
        textColorUnSelect = color;
        setTabTextColors(textColorUnSelect, textColorSelect);
    }

    /** fill: the tabs share the screen width equally. */
    public void setTabsFillWidth(boolean fill, int screenWidth) {
        setTabMode(MODE_FIXED);
        setTabGravity(fill ? GRAVITY_FILL : GRAVITY_CENTER);
        // With fill, the tabs share a strip at least screenWidth wide; otherwise they are centred
        // with no minimum width.
        setMinimumWidth(fill ? screenWidth : 0);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            TextView title = new TextView(getContext());
            title.setText(tab.getText());
            title.setGravity(Gravity.CENTER);
            // The size is read only here, so a later setTextSize call leaves tabs that are already
            // built unchanged.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            title.setTextColor(getTabTextColors());
            tab.setCustomView(title);
        }
    }

    private void updateIndicator() {
        // Lets width and height be set in any order, since the indicator is built only once both
        // are positive.
        if (lineWidth <= 0 || lineHeight <= 0) {
            return;
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(lineColor);
        line.setSize(lineWidth, lineHeight);
        setTabIndicatorFullWidth(false);
        setSelectedTabIndicator(line);
    }
}
