/*
 * Base binding for the image preview dialog layout, holding its three text views and the bindable
 * ImgPreviewDialogVM that a subclass assigns through setViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.imgpreview.ImgPreviewDialogVM;

public abstract class ImgPreviewDialogBinding extends ViewDataBinding {
    @Bindable
    protected ImgPreviewDialogVM viewModel;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;


    /**
     * The views arrive already resolved; the subclass decides which layout view fills each field.
     */
    protected ImgPreviewDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView firstView,
            TextView secondView, TextView thirdView) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
    public abstract void setViewModel(ImgPreviewDialogVM viewModel);

    /**
     * Returns the stored view model, which stays null until setViewModel runs.
     */
    public ImgPreviewDialogVM getViewModel() { return viewModel;
    }
}
