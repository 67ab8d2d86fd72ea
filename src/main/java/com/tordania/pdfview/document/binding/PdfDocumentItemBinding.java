/*
 * Abstract base for a PDF document list item binding holding a divider, an icon, name and date
 * texts and a bindable ToolPdfDocumentViewModel; the concrete subclass supplies the views and
 * implements setViewModel.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel.ToolPdfDocumentViewModel;

public abstract class PdfDocumentItemBinding extends android.databinding.ViewDataBinding {

    // views
    public final View divider;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView dateText;
    // variables
    @Bindable
    protected ToolPdfDocumentViewModel viewModel;

    /**
     * nameText and dateText share a type, so their order here must match the subclass's arguments
     * or the two would swap without a compile error.
     */
    protected PdfDocumentItemBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , View divider
            , ImageView iconImage
            , TextView nameText
            , TextView dateText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.dateText = dateText;
    }
    public abstract void setViewModel(ToolPdfDocumentViewModel viewModel);
}
