/*
 * An AbstractAnnotationLayout item for underline samples that supplies 0 as its content layout id
 * and does nothing when the content is inflated.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/***
 * Underline Sample layout
 */
public class UnderlineItemLayout extends AbstractAnnotationLayout {
    /**
     * Every constructor leads to the three-argument one, with null attributes and style 0 as
     * defaults.
     */
    public UnderlineItemLayout(Context context) {
        this(context, null);
    }

    public UnderlineItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContainLayout() {
        return 0;
    }

    @Override
    public void onContentInflated(View view) {
    }
}
