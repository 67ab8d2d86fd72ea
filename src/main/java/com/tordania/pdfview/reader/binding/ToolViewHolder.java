/*
 * Abstract data-binding base for an item layout with an icon, a tag text and a name text.
 * Subclasses find the three views and pass them to the constructor, which exposes them as public
 * final fields.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToolViewHolder extends ViewDataBinding {

    protected ToolViewHolder(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView newTag, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.newTag = newTag;
        this.nameText = nameText;
    }

    public final ImageView icon;
    public final TextView newTag;
    public final TextView nameText;
}
