/*
 * Base for reflow-mode attached views; its initContent adds no children and no gesture view.
 */
package com.tordania.pdfview.reader.renderattached.reflow;

import android.content.Context;
import android.util.AttributeSet;

import com.tordania.pdfview.reader.renderattached.AttachedViewBase;

public class ReflowAttachedViewBase extends AttachedViewBase {

    public ReflowAttachedViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContent() {

    }
}
