/*
 * Binds a tool list item, made of a root LinearLayout, an icon and two text views, into
 * ToolViewHolder. The constructor takes them from four mapped slots and invalidates. No variables
 * or observables are bound, so executeBindings only clears the dirty flags, after which
 * hasPendingBindings returns false.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;

public class PdfToolsItemBinding extends ToolViewHolder {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags =-1L;
    private final LinearLayout itemRoot;


    public PdfToolsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 covers slot 0 for the root and slots 1 to 3, which the static block gives to
        // img_icon, tv_new and tv_name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private PdfToolsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and the two text views from slots 1 to 3 go to the base class. No local
        // observable fields are tracked, hence the 0.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 makes hasPendingBindings return true until the next binding pass resets
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // The flags are reset under the lock; there are no binding expressions, so no view is
        // touched.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is discarded.
        return true;
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_new, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }
}
