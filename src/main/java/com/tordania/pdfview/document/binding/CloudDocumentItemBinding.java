/*
 * Abstract base for the cloud-document row binding: it keeps the clickable actionText view and the
 * bindable ToolCloudDocumentModel, and leaves setViewModel to the concrete subclass.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;

public abstract class CloudDocumentItemBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView actionText;
    // variables
    @Bindable
    protected com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel mViewModel;

    protected CloudDocumentItemBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.widget.TextView actionText
            ) {
        super(bindingComponent, root, localFieldCount);
        // Set once here; the subclass clears its tag and binds clicks to it.
        this.actionText = actionText;
    }
    public abstract void setViewModel(com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel viewModel);
}
