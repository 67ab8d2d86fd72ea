/*
 * Binds a radar folder header layout into ImageTextBaseBinding by mapping two view IDs to slots in
 * a three-slot array, with slot 0 reserved for the root RelativeLayout. The view with ID
 * iv_folder_refresh_more fills the icon field and tv_radar_folder_header_more fills the title
 * field. With no variables or observed fields, executeBindings only clears the dirty flag.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.document.R;

public class RadarFolderHeaderBinding extends ImageTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_radar_folder_header_more, 1);
        sViewsWithIds.put(R.id.iv_folder_refresh_more, 2);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RadarFolderHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RadarFolderHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes iconImage and slot 1 becomes titleText. This argument order, not the
        // order of the static block, decides which view lands in which field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1, so hasPendingBindings reports true until executeBindings next clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
}
