/*
 * Binds a LinearLayout that includes two child layouts, a folder part and a file part, and has no
 * variables of its own. Invalidation, pending-binding checks and the lifecycle owner are passed
 * down to both children, and executeBindings runs each child's bindings. Dirty bits record a child
 * change (0x1 for file, 0x2 for folder) or an invalidateAll (0x4).
 */
package com.tordania.pdfview.document.binding;

import android.view.View;

import com.tordania.pdfview.document.BR;
import com.tordania.pdfview.document.R;

public class CloudDocumentTypesBinding extends CloudDocumentTypeListBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three bound views. Index 0, the container, includes the folder layout at
        // binding index 1 and the file layout at index 2, which is where the constructor reads the
        // two child bindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"cloud_document_type_folder", "cloud_document_type_file"},
            new int[] {1, 2},
            new int[] {R.layout.cloud_document_type_folder,
                R.layout.cloud_document_type_file});
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout container;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CloudDocumentTypesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CloudDocumentTypesBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the file binding and 1 for the folder binding, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.tordania.pdfview.document.binding.CloudDocumentFolderBinding) bindings[1]
            , (com.tordania.pdfview.document.binding.CloudDocumentFileBinding) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or either child still has work.
        if (folderBinding.hasPendingBindings()) {
            return true;
        }
        if (fileBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared here; the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Resets the flags to the invalidateAll bit and then invalidates both children, so
                // the whole included tree rebinds.
                mDirtyFlags = 0x4L;
        }
        folderBinding.invalidateAll();
        fileBinding.invalidateAll();
        requestRebind();
    }

    private boolean onFileChange(CloudDocumentFileBinding FileBinding, int fieldId) {
        // Only a change reported under BR.observable counts; other field ids return false and
        // leave the flags alone.
        if (fieldId == BR.observable) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFolderChange(CloudDocumentFolderBinding FolderBinding, int fieldId) {
        if (fieldId == BR.observable) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFileChange((CloudDocumentFileBinding) object, fieldId);
            case 1 :
                return onFolderChange((CloudDocumentFolderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared under the lock, and both children are then run on every pass
            // whichever bit was set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(folderBinding);
        executeBindingsOn(fileBinding);
    }
    /* flag mapping
        flag 0 (0x1L): fileBinding
        flag 1 (0x2L): folderBinding
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so any LiveData they observe follows the same lifecycle.
        folderBinding.setLifecycleOwner(lifecycleOwner);
        fileBinding.setLifecycleOwner(lifecycleOwner);
    }
}
