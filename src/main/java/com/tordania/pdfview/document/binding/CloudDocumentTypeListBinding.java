/*
 * Abstract base for a layout built from two included layouts, a folder part and a file part, whose
 * child bindings are kept as public fields.
 */
package com.tordania.pdfview.document.binding;

public abstract class CloudDocumentTypeListBinding extends android.databinding.ViewDataBinding {

    // views
    public final com.tordania.pdfview.document.binding.CloudDocumentFolderBinding folderBinding;
    public final com.tordania.pdfview.document.binding.CloudDocumentFileBinding fileBinding;

    protected CloudDocumentTypeListBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , com.tordania.pdfview.document.binding.CloudDocumentFolderBinding folderBinding
            , com.tordania.pdfview.document.binding.CloudDocumentFileBinding fileBinding
            ) {
        super(bindingComponent, root, localFieldCount);
        this.folderBinding = folderBinding;
        // Marks each child as contained by this binding, so the child's rebind requests go through
        // this parent.
        setContainedBinding(this.folderBinding);
        this.fileBinding = fileBinding;
        setContainedBinding(this.fileBinding);
    }
}
