/*
 * Base binding for a layout with one container and two text views tied to a Convert2PicPreviewVM;
 * the views come in through the constructor and stay fixed, while a subclass supplies setVm.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;

public abstract class ConvertBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    @Bindable
    protected Convert2PicPreviewVM vm;

    protected ConvertBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setVm(Convert2PicPreviewVM vm);

}
