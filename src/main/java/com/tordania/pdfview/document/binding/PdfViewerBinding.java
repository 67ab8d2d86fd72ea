/*
 * Holds the views of a page built from a tab layout, a toolbar and a view pager. It has no
 * bindable variables, and the constructor just stores the three views after handing the rest to
 * ViewDataBinding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.PDFTalLayout;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.PDFViewPager;

/**
 * 带标签栏和ViewPager的页面根布局
 * Root layout of a page with tabs and a view pager
 */
public abstract class PdfViewerBinding extends ViewDataBinding {


    public final PDFTalLayout talLayout;

    public final KSToolbar toolbar;

    public final PDFViewPager viewPager;

    protected PdfViewerBinding(Object bindingComponent, View root, int localFieldCount, PDFTalLayout talLayout
            , KSToolbar toolbar, PDFViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.talLayout = talLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;

    }


}
