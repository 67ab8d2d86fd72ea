/*
 * Item of type code 3 that holds filter header state in public mutable fields.
 */
package com.tordania.pdfview.document.model.item;

import android.content.Context;

import com.tordania.pdfview.document.R;

public final class PromptEntry extends BaseItem {
    public static int defaultState = 1;
    public static int filterStyle;

    public String clearAllLabel;
    public boolean showClearAll = false;
    public String filterLabel;
    /**
     * With the no-argument constructor this stays Integer.MIN_VALUE, the labels stay null and
     * enabled stays false; the Context constructor loads both labels and the icon from resources.
     */
    public int iconRes = Integer.MIN_VALUE;
    public boolean enabled;
    public boolean expanded;
    public String title;

    public PromptEntry(Context context) {
        expanded = false;
        enabled = true;
        clearAllLabel = context.getResources().getString(R.string.home_pdf_label_filter_clear_all);
        filterLabel = context.getResources().getString(R.string.home_pdf_label_filter);
        iconRes = R.drawable.pdf_home_filter_icon;
    }

    public PromptEntry() {
    }

    @Override
    public int type() {
        return 3;
    }
}
