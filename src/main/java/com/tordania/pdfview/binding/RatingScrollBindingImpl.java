/*
 * Fills RatingTextBinding from a layout whose root is a ScrollView; RatingTextBindingImpl fills
 * the same base from a LinearLayout root. Callers can therefore use both forms through the shared
 * nextText, ratingText and vomitText fields. The three text views come from slots 1 to 3 by id,
 * and the root from slot 0. No variables exist: setVariable stores nothing, and executeBindings
 * only clears the one dirty bit that invalidateAll sets.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class RatingScrollBindingImpl extends RatingTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must agree with the constructor, which passes 3 as nextText, 1 as
        // ratingText and 2 as vomitText.
        sViewsWithIds.put(R.id.tv_rating, 1);
        sViewsWithIds.put(R.id.tv_vomit, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }
    // views
    private final ScrollView rootScroll;

    public RatingScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the ScrollView root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RatingScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // The root's mapping tag is cleared once the root is held in a field.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves exactly bit 0x1 pending before the rebind request.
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
        // This returns true for every id and value, and nothing is kept.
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
            // Zeroing the flags under the lock ends the pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
