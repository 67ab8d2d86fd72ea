/*
 * Base binding for the all-pictures screen. It holds typed references to a top bar (back, title
 * and confirm views), a RecyclerView, and a bottom bar (preview and confirm views). View lookup is
 * left to a subclass, which passes each view to the constructor.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AllPicturesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomBarContainer;
    @NonNull
    public final TextView bottomBarConfim;
    @NonNull
    public final TextView bottomBarPreview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout topBarContainer;
    @NonNull
    public final TextView topBarAllPicture;
    @NonNull
    public final ImageView topBarBack;
    @NonNull
    public final TextView topBarConfirm;

    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this sequence. ViewDataBinding receives the binding component, the root and the
     * count of observed fields.
     */
    protected AllPicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout bottomBarContainer, RecyclerView recyclerView,
                                 FrameLayout topBarContainer,
                                 TextView bottomBarConfim, TextView bottomBarPreview, TextView topBarAllPicture,
                                 ImageView topBarBack,
                                 TextView topBarConfirm){
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarContainer = bottomBarContainer;
        this.topBarContainer = topBarContainer;
        this.recyclerView = recyclerView;
        this.bottomBarConfim = bottomBarConfim;
        this.bottomBarPreview = bottomBarPreview;
        this.topBarAllPicture = topBarAllPicture;
        this.topBarBack = topBarBack;
        this.topBarConfirm = topBarConfirm;
    }
}
