/*
 * Builds a toolbar binding from ten slots and applies one fixed property: on a binding pass after
 * invalidateAll it caps the search input at 255 characters. The id table fills slots 2 to 9, the
 * root LinearLayout is slot 0 and the search input is slot 1. The only other state is one dirty
 * bit, set by invalidateAll and cleared by executeBindings.
 */
package com.tordania.pdfview.share.binding;

import com.tordania.pdfview.share.R;

public class ToolbarBinding extends ToolbarBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 1 belongs to the search input, which has no entry
        // here and is found through its layout tag.
        sViewsWithIds.put(R.id.back_skip, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.menu_button, 4);
        sViewsWithIds.put(R.id.button_four, 5);
        sViewsWithIds.put(R.id.button_three, 6);
        sViewsWithIds.put(R.id.button_two, 7);
        sViewsWithIds.put(R.id.button_one, 8);
        sViewsWithIds.put(R.id.right_title, 9);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 10, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // The order here is not slot order: button_four (slot 5) comes before button_one (slot 8)
        // and the two middle buttons. A misordered pair of same-typed views would be wired to the
        // wrong fields without any error.
        super(bindingComponent, root_, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both views found by tag have their tags cleared.
        this.searchInput.setTag(null);
        setRootTag(root_);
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
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after invalidateAll, so the 255 cap is applied on the first pass and
        // again only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.searchInput, 255);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
