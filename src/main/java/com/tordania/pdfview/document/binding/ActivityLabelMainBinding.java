/*
 * Binds a layout holding a list and an empty-state view stub, and passes both to the ListBinding
 * constructor. It has no variables and watches no fields, so a rebind only clears one dirty bit.
 * Once the stub has been inflated, a rebind also runs the stub's own binding. The constructor
 * locates the views, tags the root and calls invalidateAll, which schedules the first pass.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class ActivityLabelMainBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: slot 1 is the list and slot 2
     * the stub, while slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.list, 1);
        viewIdMap.put(R.id.empty_stub, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityLabelMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ActivityLabelMainBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView) bindings[1]
            );
        // Gives the stub proxy this binding as the container for the binding it builds when the
        // stub is inflated.
        this.emptyStub.setContainingBinding(this);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
            // Returns true for every id and stores nothing.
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
        // The stub's binding exists only after inflation, and it is then executed straight away.
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
