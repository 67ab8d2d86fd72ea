/*
 * Holds the ChildViewHolder for a child item layout that exposes none of its views as fields; a
 * subclass resolves them privately and supplies setViewHolder.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder;

public abstract class ChildItemBinding extends ViewDataBinding {

    @Bindable
    protected ChildViewHolder viewHolder;

    protected ChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewHolder(com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder viewHolder);
}
