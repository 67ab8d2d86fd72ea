/*
 * Base binding holding an image, a selection-mark image and a description text for a model item;
 * subclasses pass the views in once and they stay fixed.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.view.KImageView;

public abstract class PdfModelItemBinding extends ViewDataBinding {
    public final KImageView image;

    public final ImageView selectedMark;

    public final TextView description;


    /**
     * Passes the local-field count upward unchanged and stores the three views exactly as given.
     */
    protected PdfModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, KImageView image, ImageView selectedMark, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.selectedMark = selectedMark;
        this.description = description;
    }
}
