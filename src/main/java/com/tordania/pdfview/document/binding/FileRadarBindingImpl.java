/*
 * Binds the file radar layout without any variables. It only locates the root layout, the recent
 * text and the divider, and keeps a dirty flag so the data binding framework can ask whether a
 * rebind is pending. Construction maps the views, clears the root's tag, tags the root with this
 * binding and marks everything dirty.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

/**
 * 文件雷达布局的DataBinding实现
 * DataBinding implementation for the file radar layout
 */
public class FileRadarBindingImpl extends FileRadarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Each id maps to its slot in the bindings array: the recent text goes to 1 and the
        // divider to 2, while slot 0 holds the root.
        viewIdMap.put(R.id.tv_recent, 1);
        viewIdMap.put(R.id.fileradar_layout_divide, 2);
    }


    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    private FileRadarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]);

        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public FileRadarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int arg0, Object arg1, int arg2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // No variables exist here, so every id is reported as accepted and nothing is stored.
        boolean result = true;
        return result;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock makes hasPendingBindings report false
        // afterwards; no view depends on them.
        long dirtyFlagsTemp;
        synchronized (this) {
            dirtyFlagsTemp = this.dirtyFlags;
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
            dirtyFlags = 0x0001L;
        }
        requestRebind();
    }
}
