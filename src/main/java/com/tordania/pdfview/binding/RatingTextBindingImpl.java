/*
 * Fills RatingTextBinding from the layout with a LinearLayout root. mapBindings collects four
 * views: slot 0 is the root and slots 1 to 3 are the text views listed by id. It uses the same
 * id-to-slot table as the ScrollView form. With no variables, the binding reduces to one dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class RatingTextBindingImpl extends RatingTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_rating goes to slot 1, tv_vomit to slot 2 and tv_next to slot 3; the constructor
        // reads them back from those slots.
        sViewsWithIds.put(R.id.tv_rating, 1);
        sViewsWithIds.put(R.id.tv_vomit, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public RatingTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count is 4: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RatingTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are next (slot 3), rating (slot 1) and vomit (slot 2), matching the base
        // parameter order.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending flags with 0x1 before a rebind is scheduled.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This returns true for any id without storing the value.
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
            dirtyFlags = mDirtyFlags;
            // Only the flags are cleared; there is no expression to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
