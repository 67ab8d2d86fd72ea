/*
 * Declares the crop screen's view fields. The subclass constructor fills them once from the mapped
 * views, and they never change afterwards.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.picture.ui.ImageCropView;

/**
 * Binding for the crop screen: the crop view, the three mode buttons and the bars (layout pdf_picture_edit_layout).
 */
public abstract class CropBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout topBarContainer;
    @NonNull
    public final ImageView topBarDone;
    /**
     * The custom view that shows the picture and its crop frame.
     */
    @NonNull
    public final ImageCropView cropView;
    /**
     * The three mode buttons each pick one way of rendering the picture.
     */
    @NonNull
    public final TextView ivOriginMode;
    @NonNull
    public final TextView ivEnhanceMode;
    @NonNull
    public final TextView ivBwMode;
    @NonNull
    public final ImageView bottomBarCancle;
    @NonNull
    public final ImageView bottomBarDone;

    /**
     * The subclass must pass the views in exactly this order. The two ImageViews and the three
     * TextViews have matching types, so swapping them would compile but bind the wrong views.
     */
    protected CropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout topBarContainer,
            ImageView topBarDone,
            ImageCropView cropView,
            TextView ivOriginMode,
            TextView ivEnhanceMode,
            TextView ivBwMode,
            ImageView bottomBarCancle,
            ImageView bottomBarDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarContainer = topBarContainer;
        this.topBarDone = topBarDone;
        this.cropView = cropView;
        this.ivOriginMode = ivOriginMode;
        this.ivEnhanceMode = ivEnhanceMode;
        this.ivBwMode = ivBwMode;
        this.bottomBarCancle = bottomBarCancle;
        this.bottomBarDone = bottomBarDone;
    }
}
