/*
 * The subclass constructor fills these eight views once as final fields, so callers reach them
 * without findViewById.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.picture.ui.ZoomViewPager;

/**
 * Binding for the page preview: a zoomable pager under a top bar, with rotate, crop and delete below (layout pdf_picture_preview_layout).
 */
public abstract class ImagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ZoomViewPager viewPager;
    @NonNull
    public final FrameLayout topBarContainer;
    @NonNull
    public final ImageView topBarCancle;
    @NonNull
    public final TextView topBarNum;
    @NonNull
    public final ImageView topBarDone;
    @NonNull
    public final ImageView bottomBarRotate;
    @NonNull
    public final ImageView bottomBarCrop;
    @NonNull
    public final ImageView bottomBarDelete;

    /**
     * Only a subclass calls this, with views already found in the inflated tree. Arguments are
     * stored in the order given, so two swapped ImageViews of the same type would compile and go
     * unnoticed.
     */
    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZoomViewPager viewPager,
            FrameLayout topBarContainer,
            ImageView topBarCancle,
            TextView topBarNum,
            ImageView topBarDone,
            ImageView bottomBarRotate,
            ImageView bottomBarCrop,
            ImageView bottomBarDelete) {
        // _localFieldCount is how many observable fields the binding watches;
        // ImagePreviewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.topBarContainer = topBarContainer;
        this.topBarCancle = topBarCancle;
        this.topBarNum = topBarNum;
        this.topBarDone = topBarDone;
        this.bottomBarRotate = bottomBarRotate;
        this.bottomBarCrop = bottomBarCrop;
        this.bottomBarDelete = bottomBarDelete;
    }
}
