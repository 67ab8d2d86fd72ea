/*
 * Builds ReaderContentBinding from a layout whose root is the PDFFrameLayout itself, so slot 0 of
 * the mapped array is passed as frameLayout rather than kept in a separate root field. The other
 * four views are found through viewIds. There are no variables, so executeBindings only consumes
 * the dirty flags.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class ReaderContentBindingImpl extends ReaderContentBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Indexes 1 to 4 must match the constructor's casts: render view 1, annotation view 2, and
        // the two frame layouts 3 and 4.
        viewIds.put(R.id.pdf_render_view, 1);
        viewIds.put(R.id.pdf_annotation_view, 2);
        viewIds.put(R.id.pdf_render_attached_view, 3);
        viewIds.put(R.id.pdf_shell_content, 4);
    }
    private long dirtyFlags = -1;

    public ReaderContentBindingImpl(DataBindingComponent bindingComponent, View root) {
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
        // Accepts every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    private ReaderContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView) bindings[2]
                , (com.tordania.pdfview.reader.common.PDFFrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
                , (com.tordania.pdfview.reader.reader.PDFRenderView) bindings[1]
                , (android.widget.FrameLayout) bindings[4]
        );
        // Clearing the root's tag and calling setRootTag links the binding to the root;
        // invalidateAll then leaves one pass pending.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
