/*
 * Resolves the color picker's root and four swatches and binds nothing else. With no variables or
 * listeners, executeBindings only clears mDirtyFlags. The constructor still calls invalidateAll,
 * so hasPendingBindings reports a pass pending until the first executeBindings runs.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;

public class ColorPickerBindingImpl extends ColorPickerBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are found by id; slot 0, the root LinearLayout, has no entry and is found by
     * its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.color_1, 1);
        sViewsWithIds.put(R.id.color_2, 2);
        sViewsWithIds.put(R.id.color_3, 3);
        sViewsWithIds.put(R.id.color_4, 4);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ColorPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No step depends on the flags; clearing them is what makes hasPendingBindings return
        // false afterwards.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets, and it just marks a pass as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    private ColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[1]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[2]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[3]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
