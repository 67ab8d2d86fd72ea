/*
 * Binds the image preview dialog's three text views to click callbacks that call onSave, onShare
 * or onCancel on ImgPreviewDialogVM. The handlers are attached once on the first pass; each click
 * looks up the current view model in onItemClick, so swapping the view model needs no rebind and a
 * null view model makes the click do nothing.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.imgpreview.ImgPreviewDialogVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class ImgPreviewDialogBindingImpl extends ImgPreviewDialogBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    /**
     * Ids 1 to 3 are routed through onItemClick; each id maps to the view-model method listed
     * there.
     */
    private final View.OnClickListener callback1;

    public ImgPreviewDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImgPreviewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are tracked, so the local field count is 0; layout index 3 becomes
        // firstView, index 1 secondView and index 2 thirdView.
        super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each callback carries a fixed id; executeBindings attaches id 3 (cancel) to firstView,
        // id 1 (save) to secondView and id 2 (share) to thirdView.
        callback2 = new ClickListener(this, 2);
        callback3 = new ClickListener(this, 3);
        callback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on, so setting it is what attaches
                // the click handlers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ImgPreviewDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ImgPreviewDialogVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 records the new view model, but executeBindings does nothing with it,
            // because the callbacks read this.viewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImgPreviewDialogVM viewModel = this.viewModel;

        // Handlers are set only on a full refresh; a later pass raised by setViewModel just clears
        // the flags.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.firstView, callback3);
            BindingAdapters.setOnClick(this.secondView, callback1);
            BindingAdapters.setOnClick(this.thirdView, callback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId is the id the callback was built with; any id outside 1 to 3 falls through and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // The view model is read into a local once so the null check and the call see the
                // same reference.
                ImgPreviewDialogVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSave();
                }
                break;
            }
            case 2: {
                ImgPreviewDialogVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onShare();
                }
                break;
            }
            case 3: {
                ImgPreviewDialogVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCancel();
                }
                break;
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
