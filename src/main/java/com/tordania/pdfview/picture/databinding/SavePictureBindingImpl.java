/*
 * Builds a SavePictureBinding from an inflated save-screen layout. mapBindings collects the root
 * and the six views with ids into a seven-slot array. The private constructor casts slots 1 to 6
 * into the base fields and keeps slot 0, the root LinearLayout. With nothing to observe, the dirty
 * flag only marks that a rebind was requested until executeBindings clears it.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.picture.R;

public class SavePictureBindingImpl extends SavePictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views plus the root make the array size 7 passed below. Adding an id means a new
        // slot, a bigger size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_picure_top_bar, 1);
        sViewsWithIds.put(R.id.top_bar_back, 2);
        sViewsWithIds.put(R.id.top_bar_save, 3);
        sViewsWithIds.put(R.id.save_picure_recycler, 4);
        sViewsWithIds.put(R.id.save_picture_empty_view, 5);
        sViewsWithIds.put(R.id.save_picture_add_picture, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public SavePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SavePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers above; a type that differs from the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        // Drops the root's mapping tag before setRootTag links root to this binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit; there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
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
        synchronized(this) {
            // Read and reset together under the lock; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
