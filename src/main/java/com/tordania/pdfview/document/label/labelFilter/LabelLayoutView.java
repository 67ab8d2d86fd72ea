/*
 * A ViewGroup that flows its children left to right and wraps them onto new rows, with a fixed gap
 * between chips and between rows. setLabels rebuilds the children as check-box chips, and
 * getSelectedLabels reads back the text of the checked ones. onMeasure and onLayout run the same
 * wrapping walk, so the laid-out rows match the measured height. Changing the walk in one method
 * without the other would misplace the chips.
 */
package com.tordania.pdfview.document.label.labelFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tordania.pdfview.document.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Label chips that wrap onto new lines; each chip is a check box the user toggles.
 */
public class LabelLayoutView extends ViewGroup {
    /**
     * 8dp in pixels, for example 16 px at density 2.0. It also sets the chip padding: twice the
     * gap on the sides and one gap on top and bottom.
     */
    private final int gap;

    public LabelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces every chip. A chip is checked when selected contains its exact text, and a null
     * selected checks none. Duplicate labels produce duplicate chips.
     */
    public void setLabels(List<String> labels, List<String> selected) {
        removeAllViews();
        for (String label : labels) {
            CheckBox chip = new CheckBox(getContext());
            // Removes the check mark, so the background selector alone shows a chip's state.
            chip.setButtonDrawable(null);
            chip.setBackgroundResource(R.drawable.pdf_home_label_bg_selector);
            chip.setPadding(gap * 2, gap, gap * 2, gap);
            chip.setText(label);
            chip.setChecked(selected != null && selected.contains(label));
            addView(chip);
        }
    }

    public ArrayList<String> getSelectedLabels() {
        ArrayList<String> selected = new ArrayList<>();
        // Each child is cast to CheckBox, which holds because setLabels adds only check boxes.
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox chip = (CheckBox) getChildAt(i);
            if (chip.isChecked()) {
                selected.add(chip.getText().toString());
            }
        }
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child may be at most the content width, and its height is left unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // The x > 0 test keeps the first chip of a row on that row even when it is wider than
            // maxWidth, so a row is never empty. Example: maxWidth 300, gap 16 and chips of 120,
            // 120 and 100 give x = 272 after two chips. Since 272 + 100 > 300, the third chip
            // starts a new row at y = lineHeight + 16.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The width is the spec's size as given. The height is the last row's top plus its tallest
        // chip plus padding, so with no children it is just the padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + lineHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the actual laid-out width, which equals the width used in onMeasure only when the
        // parent honours the spec's size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
