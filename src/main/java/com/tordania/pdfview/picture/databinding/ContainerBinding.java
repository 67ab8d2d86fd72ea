package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for the header row of the save screen grid; it has no views with ids (layout pdf_picture_save_picture_header).
 */
public abstract class ContainerBinding extends ViewDataBinding {

    /**
     * The implementation passes 0 local fields, since the layout binds no variables.
     */
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
