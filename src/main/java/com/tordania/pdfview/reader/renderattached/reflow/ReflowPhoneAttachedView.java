/*
 * Reflow-mode attached view for phone layouts, with all behaviour inherited.
 */
package com.tordania.pdfview.reader.renderattached.reflow;

import android.content.Context;
import android.util.AttributeSet;

public class ReflowPhoneAttachedView extends ReflowAttachedViewBase {
    public ReflowPhoneAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
