/*
 * Holds the views of an annotation group row and the GroupViewHolder it binds to. A subclass
 * supplies the views through the constructor and implements setViewHolder.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.list.holder.GroupViewHolder;

/**
 * Base binding for an annotation group row, bound to a GroupViewHolder; the views come in the
 * order GroupItemBindingImpl passes them.
 */
public abstract class GroupItemBindingBase extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView typeIcon;
    public final LinearLayout itemLayout;
    public final TextView contentText;
    public final TextView markText;
    public final TextView typeText;
    public final TextView pageIndexText;
    public final View divider;
    /**
     * No getter is declared for viewHolder, so only this class and its subclasses read it.
     */
    @Bindable
    protected GroupViewHolder viewHolder;

    /**
     * Three of the views are plain TextViews next to each other, so an argument passed out of
     * order compiles but shows text in the wrong place. The divider is typed only as View.
     */
    protected GroupItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView actionIcon,
                                   ImageView typeIcon, LinearLayout itemLayout, TextView contentText, TextView markText,
                                   TextView typeText, TextView pageIndexText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.actionIcon = actionIcon;
        this.typeIcon = typeIcon;
        this.itemLayout = itemLayout;
        this.contentText = contentText;
        this.markText = markText;
        this.typeText = typeText;
        this.pageIndexText = pageIndexText;
        this.divider = divider;
    }

    /**
     * The subclass implements this, typically to store the holder and refresh the bound views.
     */
    public abstract void setViewHolder(GroupViewHolder viewHolder);
}
