/*
 * Maps a layout's root LinearLayout and four stroke image views into a five-slot array and passes
 * the views to CheckLineBinding. The layout has no variables or expressions, so executeBindings
 * only clears the dirty flags. hasPendingBindings stays true from construction until that first
 * pass.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;

public class CheckLineBindingImpl extends CheckLineBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slot numbers are array indexes: the stroke views take 1 to 4 in id order, and slot 0 is
        // the root layout.
        viewIds.put(R.id.iv_stroke_0, 1);
        viewIds.put(R.id.iv_stroke_1, 2);
        viewIds.put(R.id.iv_stroke_2, 3);
        viewIds.put(R.id.iv_stroke_3, 4);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public CheckLineBindingImpl(DataBindingComponent bindingComponent, View root) {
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
        // Returns true for every id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    private CheckLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView) bindings[1]
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView) bindings[2]
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView) bindings[3]
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 pending, so one bind pass is recorded as needed.
        invalidateAll();
    }
}
