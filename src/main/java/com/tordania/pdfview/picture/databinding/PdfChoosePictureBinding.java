/*
 * Base binding for the PDF picture-choosing screen. It exposes a content FrameLayout between top
 * and bottom bar containers, plus a loading container that holds a loading ImageView.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class PdfChoosePictureBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomBarContainer;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final ImageView loadingView;
    @NonNull
    public final FrameLayout topBarContainer;

    /**
     * The parameters run bottom bar, content, top bar, then loadingView before loadingContainer,
     * unlike the field order. Subclasses must keep this sequence, because four of the parameters
     * share the FrameLayout type.
     */
    protected PdfChoosePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout bottomBarContainer, FrameLayout contentView, FrameLayout topBarContainer,
                                      ImageView loadingView,
                                      FrameLayout loadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarContainer = bottomBarContainer;
        this.contentView = contentView;
        this.topBarContainer = topBarContainer;
        this.loadingView = loadingView;
        this.loadingContainer = loadingContainer;
    }
}
