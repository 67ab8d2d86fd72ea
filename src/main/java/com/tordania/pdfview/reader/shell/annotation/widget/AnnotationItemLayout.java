/*
 * Toolbar item with no inflated content whose XML children keep their own widths, because it
 * reports itself as standalone.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 注释条目
 */
public class AnnotationItemLayout extends AbstractAnnotationLayout {

    public AnnotationItemLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnnotationItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationItemLayout(Context context) {
        this(context, null);
    }

    /**
     * 独立条目，不统一设置子视图宽度
     */
    @Override
    public boolean isStandalone() {
        // True skips applyItemWidth, so leaf views are not forced to one sixth of the screen
        // width.
        return true;
    }

    @Override
    public int getContainLayout() {
        // Zero means nothing is inflated and getBinding() stays null.
        return 0;
    }

    @Override
    public void onContentInflated(View contentView) {

    }
}
