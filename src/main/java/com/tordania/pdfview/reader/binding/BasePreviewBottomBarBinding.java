/*
 * Holds the views of a preview bottom bar (two KImageView controls, a RelativeLayout container and
 * a page-number TextView) for a concrete subclass that supplies them after mapping its layout.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.view.KImageView;

public abstract class BasePreviewBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final KImageView previousImage;
    @NonNull
    public final KImageView nextImage;
    @NonNull
    public final RelativeLayout previewContainer;
    @NonNull
    public final TextView pageNumberText;

    /**
     * previousImage and nextImage share a type and are set by position, so a subclass that swaps
     * them still compiles but leaves each field pointing at the other image.
     */
    protected BasePreviewBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , KImageView previousImage
            , KImageView nextImage
            , RelativeLayout previewContainer
            , TextView pageNumberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousImage = previousImage;
        this.nextImage = nextImage;
        this.previewContainer = previewContainer;
        this.pageNumberText = pageNumberText;
    }

}
