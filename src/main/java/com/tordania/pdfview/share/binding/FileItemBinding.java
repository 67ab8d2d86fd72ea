/*
 * Binds one AppInfo to a row: setFileItem stores the item and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and either bit makes executeBindings copy the item's icon and name into the ImageView
 * and TextView. The dirty flags are guarded by synchronized(this). executeBindings copies and
 * clears them before touching views, so a change that arrives during binding waits for the next
 * pass.
 */
package com.tordania.pdfview.share.binding;

import com.tordania.pdfview.share.BindingVariables;

public class FileItemBinding extends FileItemBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FileItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // Three slots: container at 0, icon at 1, name at 2. With no id table, all three are found
        // by their layout tags, which the constructor then clears.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }
    private FileItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the initial all-ones value with only
                // the rebind-all bit.
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            // Only the fileItem id is accepted; any other id returns false.
            case BindingVariables.fileItem :
                setFileItem((com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setFileItem(com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo fileItem) {
        this.fileItem = fileItem;
        synchronized(this) {
            // OR keeps a still-pending 0x2, so both bits can be set at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.fileItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable fileItemIcon = null;
        java.lang.String fileItemName = null;
        com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo fileItem = this.fileItem;

        // Mask 0x3 means flags of 0x1, 0x2 or 0x3 all lead to binding, while 0 after a finished
        // pass skips every view update.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both locals stay null, and null is written to the icon and the
                // text.
                if (fileItem != null) {
                    // read fileItem.icon
                    fileItemIcon = fileItem.getIcon();
                    // read fileItem.name
                    fileItemName = fileItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.tordania.pdfview.share.ui.widgets.pdffiles.ads.AdImageBinder.setImageResourceDrawable(this.icon, fileItemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, fileItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
