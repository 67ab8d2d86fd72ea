/*
 * An AbstractAnnotationLayout item for remarks that supplies 0 as its content layout id and does
 * nothing when the content is inflated.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/***
 * Remark for text layout
 */
public class RemarkItemLayout extends AbstractAnnotationLayout {
    /**
     * Every constructor leads to the three-argument one, with null attributes and style 0 as
     * defaults.
     */
    public RemarkItemLayout(Context context) {
        this(context, null);
    }

    public RemarkItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemarkItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
