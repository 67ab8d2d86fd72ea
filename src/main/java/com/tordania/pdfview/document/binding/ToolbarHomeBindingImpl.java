/*
 * Connects a toolbar page's layout to the included fragment_home list binding and keeps its dirty
 * bits in step with that child. The list binding is local field 0. A change it reports under
 * BindingVariables.all sets bit 0x1, and invalidateAll sets bit 0x2 and invalidates the child.
 * executeBindings clears the bits and runs the child, hasPendingBindings reports work when either
 * binding has any, and setLifecycleOwner passes the owner on to the child.
 */
package com.tordania.pdfview.document.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class ToolbarHomeBindingImpl extends ToolbarHomeBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Four slots: the root at 0, the container at 1 holding the fragment_home include bound
        // into slot 2, and the toolbar found by id at 3.
        includes = new IncludedLayouts(4);
        includes.setIncludes(
                1,
                new String[]{"fragment_home"},
                new int[]{2},
                new int[]{R.layout.fragment_home});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
    }


    private final LinearLayout rootLayout;
    private final FrameLayout fragmentContainer;

    private long dirtyFlags = -1;

    public ToolbarHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private ToolbarHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, used by the included list binding as field 0.
        super(bindingComponent, root, 1
                , (DocumentListBinding) bindings[2]
                , (KSToolbar) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.fragmentContainer = ((FrameLayout) bindings[1]);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingId) {
        // Field 0 is the only local field, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onFragmentHomeChanged((DocumentListBinding) obj, bindingId);
        }

        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        fragmentHome.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean result = true;
        return result;
    }

    private boolean onFragmentHomeChanged(DocumentListBinding documentListBinding, int localFieldId) {
        // Only a change reported under BindingVariables.all sets bit 0x1; other ids return false.
        if (localFieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // No view here depends on the flags, so the only work is running the child's bindings.
        executeBindingsOn(this.fragmentHome);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.fragmentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0002L;
        }

        // The child is invalidated too, so the next pass rebinds it fully and not only this
        // binding's flag.
        this.fragmentHome.invalidateAll();
        requestRebind();
    }

}
