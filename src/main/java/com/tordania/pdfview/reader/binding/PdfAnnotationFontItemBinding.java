/*
 * Concrete binding for a layout with a frame and the two font image views. It has no variables and
 * watches no observables, so its binding cycle only sets and clears a single dirty bit. The public
 * constructor maps the views into an array, and the private one hands them to FontSizeBinding and
 * requests the first rebind.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class PdfAnnotationFontItemBinding extends FontSizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two image views are found by layout id into slots 1 and 2, and the frame at slot 0
        // is found through its binding tag, which is why the array is built with 3 slots.
        sViewsWithIds.put(R.id.img_font_reduce, 1);
        sViewsWithIds.put(R.id.img_font_plus, 2);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public PdfAnnotationFontItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PdfAnnotationFontItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (img_font_plus) becomes imgFontPlus and slot 1 (img_font_reduce) becomes
        // imgFontReduce, and 0 watched fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.fontFrame.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored here, and the method returns true whatever the id.
            return variableSet;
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
        synchronized(this) {
            // Copying and clearing the flags is the whole pass, since nothing in this layout is
            // bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
