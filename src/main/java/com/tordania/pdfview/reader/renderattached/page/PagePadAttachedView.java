/*
 * Page-mode attached view for pad layouts, with all behaviour inherited.
 */
package com.tordania.pdfview.reader.renderattached.page;

import android.content.Context;
import android.util.AttributeSet;

public class PagePadAttachedView extends PageAttachedViewBase {
    public PagePadAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
