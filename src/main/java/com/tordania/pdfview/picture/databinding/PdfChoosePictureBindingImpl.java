/*
 * Concrete binding for the picture-choosing screen. It maps five ids plus the root into one array,
 * passes the views to PdfChoosePictureBinding, and afterwards only tracks a dirty flag that
 * executeBindings clears.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tordania.pdfview.picture.R;

public class PdfChoosePictureBindingImpl extends PdfChoosePictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 hold the ids and slot 0 the root FrameLayout, so mapBindings gets size 6.
        sViewsWithIds.put(R.id.pdf_choose_picture_content, 1);
        sViewsWithIds.put(R.id.pdf_choose_picture_top_container, 2);
        sViewsWithIds.put(R.id.pdf_choose_picture_bottom_container, 3);
        sViewsWithIds.put(R.id.pdf_loading_view_container, 4);
        sViewsWithIds.put(R.id.pdf_loading_view, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootContainer;

    public PdfChoosePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PdfChoosePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. pdf_choose_picture_bottom_container was put at 3,
        // so bindings[3] is the first argument, and bindings[5] (loadingView) precedes bindings[4]
        // (loadingContainer).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        this.rootContainer = (FrameLayout) bindings[0];
        // Drops the root's mapping tag; setRootTag then links the root view to this binding.
        this.rootContainer.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only zeroes the flags under the lock, ending any pending bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
