/*
 * Binds a layout with an EmptyRecyclerView and an empty-state stub, and passes them to
 * FavoriteDocumentBinding in that order. It has no variables or watched fields, so a single dirty
 * bit records a pending pass. executeBindings clears that bit and, if the stub has been inflated,
 * executes the stub's binding at once.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class FragmentFavoriteDocumentLayoutBinding extends FavoriteDocumentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 1 holds the recycler view and slot 2 the stub, while mapBindings puts the root in
        // slot 0.
        viewIdMap.put(R.id.empty_recycler_view, 1);
        viewIdMap.put(R.id.empty_stub, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentFavoriteDocumentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private FragmentFavoriteDocumentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView) bindings[1]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        // Gives the stub proxy this binding as the container for the binding it builds on
        // inflation.
        this.emptyStub.setContainingBinding(this);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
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
            // Reports every id as handled while storing nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock that invalidateAll and hasPendingBindings also
        // take.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
