/*
 * Concrete binding that finds the all-pictures views once by id and hands them to the base class.
 * After that it only tracks a single dirty flag, because no variable or expression is bound.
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

public class AllPicturesBindingImpl extends AllPicturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a slot in the array that mapBindings fills. Slot 0 is kept for the root, so
        // the ids use slots 1 to 8 and the array size passed below is 9.
        sViewsWithIds.put(R.id.all_picure_top_bar_container, 1);
        sViewsWithIds.put(R.id.top_bar_back, 2);
        sViewsWithIds.put(R.id.top_bar_all_picture, 3);
        sViewsWithIds.put(R.id.top_bar_confirm, 4);
        sViewsWithIds.put(R.id.all_picure_recycler, 5);
        sViewsWithIds.put(R.id.all_picure_bottom_bar_container, 6);
        sViewsWithIds.put(R.id.bottom_bar_preview, 7);
        sViewsWithIds.put(R.id.bottom_bar_confim, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public AllPicturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AllPicturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, in its parameter order. For
        // example, R.id.bottom_bar_confim was registered as 8, so bindings[8] becomes
        // bottomBarConfim. A view of another type under that id would throw ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then links the root view
        // to this binding.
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
        // Only swaps the flags to zero under the lock, after which hasPendingBindings reports
        // false; no view is changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
