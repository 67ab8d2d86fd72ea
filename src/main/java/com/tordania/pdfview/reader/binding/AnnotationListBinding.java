/*
 * Base type for the annotation list layout's binding: it holds seven views from the layout and the
 * bindable view model, and leaves setViewModel to a concrete subclass.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

public abstract class AnnotationListBinding extends ViewDataBinding {
    @Bindable
    protected AnnotationListVM viewModel;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final RecyclerView recyclerView;
    public final TextView textView1;
    public final TextView textView2;


    /**
     * Receives views already resolved from the inflated layout; localFieldCount is the number of
     * observables the subclass will track and goes unchanged to ViewDataBinding.
     */
    protected AnnotationListBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView1,
            ImageView imageView2, FrameLayout frameLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView,
            TextView textView1, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
    public abstract void setViewModel(AnnotationListVM viewModel);
}
