/*
 * Groups the views of the reader content layout: the outer PDFFrameLayout, the PDFRenderView, the
 * PDFAnnotationView and two plain FrameLayouts. All five are final fields assigned once from the
 * subclass constructor. No bindable variables are declared, so the binding only gives typed access
 * to these views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;

public abstract class ReaderContentBinding extends ViewDataBinding {

    public final PDFAnnotationView annotationView;
    public final PDFFrameLayout frameLayout;
    public final FrameLayout renderAttachedLayout;
    public final PDFRenderView renderView;
    public final FrameLayout shellContent;

    protected ReaderContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PDFAnnotationView annotationView
            , PDFFrameLayout frameLayout
            , FrameLayout renderAttachedLayout
            , PDFRenderView renderView
            , FrameLayout shellContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annotationView = annotationView;
        this.frameLayout = frameLayout;
        this.renderAttachedLayout = renderAttachedLayout;
        this.renderView = renderView;
        this.shellContent = shellContent;
    }

}
