/*
 * Binds a favorite item layout by mapping view IDs to slots in a bindings array and handing those
 * views to FavoriteItemBaseBinding. The public constructor runs ViewDataBinding.mapBindings over
 * the root with ten slots, and the private one casts each slot to its view type. invalidateAll
 * then marks the binding dirty and requests a rebind. With no variables or observed fields,
 * setVariable, onFieldChange and executeBindings accept input or clear the dirty flag without
 * touching any view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.document.R;

public class FavoriteItemBinding extends FavoriteItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_icon, 1);
        sViewsWithIds.put(R.id.cb_favorite, 2);
        sViewsWithIds.put(R.id.checked, 3);
        sViewsWithIds.put(R.id.tv_item_tittle, 4);
        sViewsWithIds.put(R.id.tv_item_detail_date, 5);
        sViewsWithIds.put(R.id.labelLayout, 6);
        sViewsWithIds.put(R.id.label_first, 7);
        sViewsWithIds.put(R.id.label_second, 8);
        sViewsWithIds.put(R.id.label_third, 9);
    }

    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work from the start; the
     * constructor's invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used on the root view, and setRootTag then marks the root as
        // owned by this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable ID, so no variable is reported as rejected, although none
        // is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty flags under the lock, so hasPendingBindings returns false
        // afterwards; no view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
