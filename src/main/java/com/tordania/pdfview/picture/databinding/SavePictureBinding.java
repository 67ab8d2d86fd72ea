/*
 * Exposes the save screen's six views as final fields, set once by the subclass and never
 * reassigned.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the save screen: top bar, the page grid or its empty view, and the add-picture button (layout pdf_picture_save_picture_main_layout).
 */
public abstract class SavePictureBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final ImageView topBarBack;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView savePictureAddPicture;

    /**
     * Arguments map to fields in declaration order. The two TextViews, rightView and
     * savePictureAddPicture, could be swapped without a compile error.
     */
    protected SavePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentView,
            ImageView topBarBack,
            TextView rightView,
            RecyclerView recyclerView,
            LinearLayout emptyView,
            TextView savePictureAddPicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.topBarBack = topBarBack;
        this.rightView = rightView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.savePictureAddPicture = savePictureAddPicture;
    }
}
