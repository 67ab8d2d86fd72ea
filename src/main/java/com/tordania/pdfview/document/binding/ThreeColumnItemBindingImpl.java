/*
 * Concrete binding for the three-column item layout. mapBindings collects the root and four
 * id-marked views into a five-slot array, and the constructor passes the child views to
 * ThreeColumnItemBinding while keeping the root locally. No variables or observed fields exist, so
 * the single dirty bit is set by invalidateAll and cleared by executeBindings without touching any
 * view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

public class ThreeColumnItemBindingImpl extends ThreeColumnItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices follow this table, not layout order: left is 1, right1 is 2, line is 3 and
        // right2 is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.right1, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.right2, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x1.
     */
    private long dirtyFlags = -1L;

    public ThreeColumnItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root at index 0 plus indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThreeColumnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes leftText, 3 lineView, 2 rightText1 and 4 rightText2.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // The root is not one of the superclass fields, so it is kept here. Its mapping tag is
        // cleared before setRootTag marks it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout defines.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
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
        // Reads and clears the flag under the lock shared with invalidateAll. No binding work
        // follows.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
