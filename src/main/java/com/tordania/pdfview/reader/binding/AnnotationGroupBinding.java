/*
 * Declares the three tappable text views of an annotation group row and the GroupViewHolder they
 * act on. A concrete subclass passes the views through the constructor and implements
 * setViewHolder.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.list.holder.GroupViewHolder;

public abstract class AnnotationGroupBinding extends ViewDataBinding {

    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    @Bindable
    protected GroupViewHolder groupHolder;

    protected AnnotationGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstView
            , TextView secondView
            , TextView thirdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public abstract void setViewHolder(GroupViewHolder viewHolder);

}
