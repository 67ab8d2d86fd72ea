/*
 * Reflow-mode attached view for pad layouts, with all behaviour inherited.
 */
package com.tordania.pdfview.reader.renderattached.reflow;

import android.content.Context;
import android.util.AttributeSet;

public class ReflowPadAttachedView extends ReflowAttachedViewBase {
    public ReflowPadAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
