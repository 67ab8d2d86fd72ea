/*
 * Abstract binding for an image preview screen that keeps final references to the preview image,
 * close button and bottom bar, all handed in by a subclass constructor, plus a @Bindable
 * Convert2PicPreviewVM whose setter that subclass implements.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;

public abstract class Convert2PicPreviewBinding extends ViewDataBinding {

    public final ImageView previewImage;

    public final ImageView closeButton;

    public final LinearLayout bottomBar;

    @Bindable
    protected Convert2PicPreviewVM previewVM;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding before storing
     * the three views.
     */
    protected Convert2PicPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewImage, ImageView closeButton, LinearLayout bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
    }

    public abstract void setPreviewVM(Convert2PicPreviewVM vm);

}
