/*
 * Binds a toolbar-and-list layout whose views are a LinearLayout root, a FrameLayout, the toolbar,
 * an EmptyRecyclerView and a ViewStub. The public constructor collects the views into a five-slot
 * array with mapBindings. The private constructor hands the toolbar, list and wrapped stub to
 * EmptyListToolbarBinding and then calls invalidateAll. invalidateAll sets the single dirty bit
 * and asks for a rebind, and executeBindings clears that bit and passes the pass on to the stub's
 * binding. The flags are read and written only under the instance lock.
 */
package com.tordania.pdfview.document.binding;

import android.view.View;

import com.tordania.pdfview.document.R;

/**
 * Binding with no variables. It only binds the empty stub's layout once that layout is inflated.
 */
public class EmptyListToolbarBindingImpl extends EmptyListToolbarBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no includes to
     * resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.list, 3);
        // Slots 0 and 1 are the tagged root and frame, ids fill slots 2 to 4, giving the count 5.
        sViewsWithIds.put(R.id.empty_stub, 4);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EmptyListToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and puts each view listed in sViewsWithIds, and each
        // tagged view, into the slot given for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyListToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[2]
            );
        // Needed so the empty layout, when inflated from the stub, is bound through this binding.
        this.emptyStub.setContainingBinding(this);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Sets the only dirty bit and schedules a first pass, so one runs even before anything
        // changes.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and reports true, yet stores nothing.
        boolean variableSet = true;
        return variableSet;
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
        // No field is ever registered, because the local field count passed to the base is 0, so
        // there are no cases and every notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared but unused: no view here depends on a variable.
            mDirtyFlags = 0;
        }
        // Stays null until the stub is inflated. Binding it earlier would have no target.
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
