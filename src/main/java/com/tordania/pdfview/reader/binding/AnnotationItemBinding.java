/*
 * Exposes the views of an annotation list item as public final fields, along with the
 * ChildViewHolder they bind to. The views are two ImageViews, three TextViews and a plain View.
 * The constructor only stores views a subclass has already resolved, and that subclass supplies
 * setViewHolder.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder;

public abstract class AnnotationItemBinding extends ViewDataBinding {

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final View view1;

    @Bindable
    protected ChildViewHolder viewHolder;

    /**
     * Arguments are positional and same-typed views sit side by side, so swapping two of them
     * compiles but puts the wrong view in a field.
     */
    protected AnnotationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , android.widget.ImageView imageView1
                                    , android.widget.ImageView imageView2
                                    , android.widget.TextView textView1
                                    , android.widget.TextView textView2
                                    , android.widget.TextView textView3
                                    , android.view.View view1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.view1 = view1;
    }

    public abstract void setViewHolder(com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder viewHolder);
}
