/*
 * Abstract base that holds a page item's thumbnail image view and page number text view as public
 * final fields, filled once from the constructor. It declares no bindable variables.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.view.KImageView;

abstract public class PageItemBindingBase extends ViewDataBinding {

    public final KImageView image;
    public final TextView pageNumText;


    protected PageItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , KImageView image
        , TextView pageNumText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.pageNumText = pageNumText;
    }

}
