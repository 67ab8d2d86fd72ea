/*
 * Binds a row layout with an icon and a name label, and hands both views to IconLabelBaseBinding.
 * It has no variables and watches no fields, so the dirty flag only records that a pass is
 * pending. invalidateAll sets the flag and schedules a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class ActivityLabelMainItemBinding extends IconLabelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 is the icon and slot 2 the name label, while slot 0 is the root RelativeLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.label_name, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ActivityLabelMainItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ActivityLabelMainItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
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
            // Returns true for any id without storing the value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flag under the lock, so hasPendingBindings reports false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
