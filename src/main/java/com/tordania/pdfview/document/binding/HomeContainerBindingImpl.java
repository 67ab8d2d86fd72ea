/*
 * Connects the home root layout to the included fragment_home list binding and the ok button, and
 * keeps its own dirty bits in step with that child. The child is local field 0. A change reported
 * from it sets bit 0x1 through onFieldChange, and invalidateAll sets bit 0x2 and also invalidates
 * the child. executeBindings clears the bits and then runs the child's bindings, and
 * hasPendingBindings reports work if either this binding or the child has any.
 */
package com.tordania.pdfview.document.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;

/**
 * 首页的根布局以及点击区域
 * The root layout and click area of the home page
 */
public class HomeContainerBindingImpl extends HomeContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Three binding slots: the root at 0, the fragment_home include inside the root bound into
        // 1, and the ok view found by id at 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
                0,
                new String[]{"fragment_home"},
                new int[]{1},
                new int[]{R.layout.fragment_home});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ok, 2);
    }


    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public HomeContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private HomeContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, used by the included list binding as field 0.
        super(bindingComponent, root, 1, (DocumentListBinding) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingId) {
        switch (localFieldId) {
            case 0:
                return onFragmentHomeChanged((DocumentListBinding) obj, bindingId);
        }

        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The included list binding gets the same owner so both observe the same lifecycle.
        super.setLifecycleOwner(owner);
        fragmentHome.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean result = true;
        return result;
    }

    private boolean onFragmentHomeChanged(DocumentListBinding documentListBinding, int localFieldId) {
        // Only a change reported under BindingVariables.all marks this binding dirty; any other id
        // returns false.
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
        // No view of its own depends on the flags, so the only work is running the child's pending
        // bindings.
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

        // The child is invalidated too, so the next pass rebinds it fully, not only this binding's
        // flag.
        this.fragmentHome.invalidateAll();
        requestRebind();
    }

}
