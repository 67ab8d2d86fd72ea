/*
 * Binds a progress layout's title, progress text, progress bar and cancel text to the base class
 * fields, and has no variables or observed fields. The constructor maps the root's views into
 * slots, hands four of them to the base class, then requests a bind pass that only clears the
 * dirty flags.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class ProgressBinding extends ProgressBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 1 to 4; slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base parameter order: cancel 4, progress 3, title 1, tv_progress
        // 2.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit covers the whole layout, since nothing finer is tracked.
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
        // No variable is stored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock makes hasPendingBindings return false
        // afterwards; no view is changed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
