/*
 * Binds a gesture guide dialog layout laid out like the one in PdfGestureGuideDialogBinding, with
 * a root, a guide image and a ViewPager. Construction maps the views, gives the pager to
 * PagerBinding, creates a click listener with source id 1 and invalidates everything. A model set
 * through setPagerViewModel or setVariable is stored for clicks. The binding pass attaches the
 * image listener only after a full invalidate, and a tap calls close() on the model when one is
 * present.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.gesture.GuideDialog;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class PdfGestureGuideDialogLandBinding  extends PagerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the bindings array becomes the ViewPager handed to the superclass. Slot 0 is
        // the root and slot 1 the guide image.
        sViewsWithIds.put(R.id.vp_guide, 2);
    }

    /**
     * All bits start set, but the constructor's invalidateAll lowers the value to 2, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout guideRoot;
    private final ImageView guideImage;
    private final View.OnClickListener imageClickListener;

    public PdfGestureGuideDialogLandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private PdfGestureGuideDialogLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[2]);
        this.guideRoot = (LinearLayout) bindings[0];
        this.guideRoot.setTag(null);
        this.guideImage = (ImageView) bindings[1];
        this.guideImage.setTag(null);
        this.setRootTag(root);
        this.imageClickListener = new ClickListener(this, 1);
        // This leaves hasPendingBindings true until the first binding pass clears the flags and
        // attaches the image listener.
        this.invalidateAll();
    }

    @Override
    public void setPagerViewModel(GuideDialog vm) {
        this.pagerViewModel = vm;
        synchronized (this) {
            // Bit 1 alone has no effect in executeBindings, so a new model only changes which
            // object onItemClick closes.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingIds.pagerViewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.pagerViewModel == variableId) {
            setPagerViewModel((GuideDialog) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked block keeps a bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GuideDialog vm = this.pagerViewModel;
        if ((dirtyFlags & 2L) != 0) {
            BindingAdapters.setOnClick(guideImage, imageClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        GuideDialog viewModel = pagerViewModel;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {

            viewModel.close();
        }
    }
}
