/*
 * Fills IconItemBinding from a layout whose views are found by id and stored in a five-slot array,
 * with slot 0 as the root RelativeLayout. The layout has no variables, so setVariable accepts any
 * id without effect. executeBindings just clears the flags that invalidateAll sets.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.R;

public class IconItemBindingImpl extends IconItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.warp, 1);
        viewIds.put(R.id.icon, 2);
        viewIds.put(R.id.desc, 3);
        viewIds.put(R.id.line, 4);
    }
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public IconItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports success for any id while storing nothing.
        return variableSet;
    }

    private IconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // Only the root's tag is cleared here before setRootTag links the binding to it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
