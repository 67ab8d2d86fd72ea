/*
 * Page-mode attached view for phone layouts, with all behaviour inherited.
 */
package com.tordania.pdfview.reader.renderattached.page;

import android.content.Context;
import android.util.AttributeSet;

public class PagePhoneAttachedView extends PageAttachedViewBase {
    public PagePhoneAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
