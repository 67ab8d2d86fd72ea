/*
 * Toolbar item with no inflated content; as it is not standalone, each leaf view among its XML
 * children is forced to the shared item width.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 注释删除条目
 */
public class DeleteLineItemLayout extends AbstractAnnotationLayout {

    public DeleteLineItemLayout(Context context) {
        this(context, null);
    }

    public DeleteLineItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteLineItemLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContainLayout() {
        // Zero means nothing is inflated, so onContentInflated is never called.
        return 0;
    }

    @Override
    public void onContentInflated(View contentView) {

    }
}
