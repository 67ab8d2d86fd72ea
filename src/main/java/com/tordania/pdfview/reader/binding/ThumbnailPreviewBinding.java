/*
 * Abstract binding base for the thumbnail preview layout. It stores the six views a subclass
 * passes in and holds the bindable thumbnailVM. Subclasses must implement setThumbnailVM, while
 * getThumbnailVM only returns the stored field.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview.ThumbnailPreviewVM;
import com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView;

public abstract class ThumbnailPreviewBinding extends ViewDataBinding {

    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final LinearLayout llContainer;
    public final KRecyclerView rvThumbnails;
    public final ConstraintLayout clRoot;
    public final TextView tvPageNumber;
    @Bindable
    protected ThumbnailPreviewVM thumbnailVM;

    /**
     * localFieldCount is the number of observable fields the subclass registers and is passed on
     * unchanged to ViewDataBinding.
     */
    protected ThumbnailPreviewBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView ivFirst, final ImageView ivSecond, final LinearLayout llContainer, final KRecyclerView rvThumbnails, final ConstraintLayout clRoot, final TextView tvPageNumber) {
        super(bindingComponent, root, localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.llContainer = llContainer;
        this.rvThumbnails = rvThumbnails;
        this.clRoot = clRoot;
        this.tvPageNumber = tvPageNumber;
    }

    /**
     * Returns null if no model has been stored yet.
     */
    public ThumbnailPreviewVM getThumbnailVM() {
        return this.thumbnailVM;
    }

    /**
     * This class only declares the setter; how a new model reaches the views is left to the
     * subclass.
     */
    public abstract void setThumbnailVM(final ThumbnailPreviewVM thumbnailVM);
}
