/*
 * Binds a list-item layout: a root frame holding an image, a description text and a selection
 * mark, which it hands to PdfModelItemBinding as typed fields. The layout declares no variables or
 * observed fields. After construction the binding only keeps the dirty flag that tells
 * hasPendingBindings whether the first scheduled rebind has run.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class PdfConvertPicModelRecyclerItemBinding extends PdfModelItemBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three views found by resource id to their slots in the bindings array: 1 image,
        // 2 description, 3 selection mark; slot 0 is the root frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_model_image, 1);
        sViewsWithIds.put(R.id.tv_model_des, 2);
        sViewsWithIds.put(R.id.rl_pdf_model_selected, 3);
    }
    private final android.widget.FrameLayout rootLayout;

    public PdfConvertPicModelRecyclerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots, one for the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PdfConvertPicModelRecyclerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: slot 3 becomes
        // selectedMark and slot 2 description.
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.KImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once found, then attaches this binding to the root and
        // schedules the initial pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
