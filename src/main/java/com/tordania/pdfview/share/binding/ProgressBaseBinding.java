/*
 * Base holder exposing a single PDFCircleLoadView; a subclass supplies the view found in its
 * layout, and the field stays fixed after construction.
 */
package com.tordania.pdfview.share.binding;

public abstract class ProgressBaseBinding extends android.databinding.ViewDataBinding {

    public final com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleLoadView progress;

    protected ProgressBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleLoadView progress) {
        super(bindingComponent, root_, localFieldCount);
        this.progress = progress;
    }

}
