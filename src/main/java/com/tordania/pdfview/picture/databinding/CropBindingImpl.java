/*
 * Connects the crop layout's views to CropBinding. The static id table gives each view that has an
 * id a slot. mapBindings fills a nine-slot array from the root view once. The private constructor
 * passes slots 1 to 8 to the base class and keeps slot 0, the root LinearLayout. The layout has no
 * variables or observed fields, so the dirty flag only records that a rebind was requested:
 * invalidateAll sets it and executeBindings clears it without touching a view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.ui.ImageCropView;

public class CropBindingImpl extends CropBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root. The size 9 given to mapBindings is the
        // highest slot plus one, so a new view with an id needs a slot here, a larger size and a
        // cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_container, 1);
        sViewsWithIds.put(R.id.top_bar_done, 2);
        sViewsWithIds.put(R.id.crop_view, 3);
        sViewsWithIds.put(R.id.iv_origin_mode, 4);
        sViewsWithIds.put(R.id.iv_enhance_mode, 5);
        sViewsWithIds.put(R.id.iv_BW_mode, 6);
        sViewsWithIds.put(R.id.bottom_bar_cancle, 7);
        sViewsWithIds.put(R.id.bottom_bar_done, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public CropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageCropView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the tag the root carried while it was mapped. setRootTag then ties the root view
        // to this binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here; with no variables, 0x1 just means a full rebind is owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because the constructor's
            // invalidateAll leaves the flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; any id and value are reported as set.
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
            // Read and cleared in one locked step, so an invalidateAll from another thread cannot
            // fall between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
