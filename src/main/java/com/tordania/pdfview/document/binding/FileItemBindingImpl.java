/*
 * Builds a FileItemBinding from an inflated row: it finds eleven views, passes ten to the base
 * class and keeps the LinearLayout root itself. No variables or observables are bound. The dirty
 * mask therefore only carries the 0x1 bit set by invalidateAll, which executeBindings clears
 * without touching any view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.R;

public class FileItemBindingImpl extends FileItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each id to its slot in the array from mapBindings; slot 0, the root, has no entry here.
     */
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.rv_dir_header, 1);
        sparseIndices.put(R.id.iv_item_radar_icon, 2);
        sparseIndices.put(R.id.tv_folder_item_tittle, 3);
        sparseIndices.put(R.id.rv_google_file_item, 4);
        sparseIndices.put(R.id.iv_item_icon, 5);
        sparseIndices.put(R.id.google_file_item, 6);
        sparseIndices.put(R.id.tv_file_item_tittle, 7);
        sparseIndices.put(R.id.tv_item_detail_date, 8);
        sparseIndices.put(R.id.labelLayout, 9);
        sparseIndices.put(R.id.fileradar_layout_divide, 10);
    }

    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;
    public FileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sparseIndices));
    }
    private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the order of the base constructor's parameters, not in slot order; slot
        // 10, the divider, comes first.
        super(bindingComponent, root, 0
                // bindings
                , (android.view.View) bindings[10] , (android.widget.LinearLayout) bindings[6] , (android.widget.ImageView) bindings[5] , (android.widget.ImageView) bindings[2] , (android.widget.LinearLayout) bindings[9] , (android.widget.RelativeLayout) bindings[1] , (android.widget.RelativeLayout) bindings[4] , (android.widget.TextView) bindings[7] , (android.widget.TextView) bindings[3] , (android.widget.TextView) bindings[8] );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the root is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag in use; it leaves hasPendingBindings true until the next pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched observables there is no local id to handle, so every notice returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the mask is the whole pass; it makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
