/*
 * Binds a layout of pen and eraser image views that has no variables. The constructor locates the
 * views, and the dirty-flag methods only set and clear one invalidation bit, so a rebind changes
 * no view.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;

public class AnnoDrawBinding extends AnnoDrawBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 holds the root
        // layout, so the three slots are root, pen and eraser.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_anno_draw_pen, 1);
        sViewsWithIds.put(R.id.img_anno_draw_eraser, 2);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts at -1, with every bit set, until invalidateAll in the constructor replaces it with
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public AnnoDrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnnoDrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the slot map: slot 2 is the eraser and slot 1 the pen, in the order the base
        // constructor's parameters take them.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
