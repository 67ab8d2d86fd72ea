/*
 * Wires a home screen made of a toolbar and an included document list into a single binding.
 * mapBindings fills four slots: the included layout's own DocumentListBinding goes in slot 2 and
 * the toolbar in slot 3, and both are passed to PhoneToolbarBinding. The included binding is
 * observed as local field 0, so a contentChange event from it sets bit 0x1 here. executeBindings
 * hands its work to the included binding through executeBindingsOn.
 */
package com.tordania.pdfview.document.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;

/**
 * Binding for a layout with a toolbar and an included document list. It keeps its own dirty flags
 * and forwards invalidation and lifecycle to the included binding `fragmentHome`.
 */
public class HomeFragmentBinding extends PhoneToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // fragment_home is included into the view at index 1 and bound at index 2
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"fragment_home"}, new int[]{2}, new int[]{R.layout.fragment_home});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only view mapped by ID. Slot 3 follows slot 0 for the root, slot 1
        // for the frame and slot 2 for the included binding.
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included DocumentListBinding, which
        // matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.tordania.pdfview.document.binding.DocumentListBinding) bindings[2]
                , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, kept apart from bit 0x1, which a contentChange
            // event sets. The included binding is invalidated too, so both rebind.
            mDirtyFlags = 0x2L;
        }
        fragmentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller that waits on
        // this binding also waits for the document list.
        if (fragmentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe lifecycle-aware data with the
        // same owner; without this only the outer binding would have one.
        fragmentHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included DocumentListBinding; any other local field ID falls
                // through and returns false.
                return onContentChange((com.tordania.pdfview.document.binding.DocumentListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContentChange(com.tordania.pdfview.document.binding.DocumentListBinding frame, int fieldId) {
        switch (fieldId) {
            // Only contentChange marks this binding dirty. Returning true tells ViewDataBinding
            // that a rebind is needed, while any other field ID returns false and triggers none.
            case BindingVariables.contentChange: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in the same pass; this binding writes no
        // views of its own.
        ViewDataBinding.executeBindingsOn(fragmentHome);
    }
}
