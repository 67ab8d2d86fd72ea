/*
 * Binds a gesture guide card item with the same shape as PdfGestureGuideItemBinding: the card root
 * from slot 0, with the image in slot 1 and the description in slot 2 passed to
 * ImageDescItemBinding. No variables or observables are bound, so a binding pass only resets the
 * dirty flags.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;

public class PdfGestureGuideItemLandBinding extends ImageDescItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        // These entries put iv_image in slot 1 and tv_desc in slot 2, matching the casts in the
        // private constructor. mapBindings is asked for 3 slots so slot 2 exists.
        sViewsWithIds.put(R.id.tv_desc, 2);
    }

    private long mDirtyFlags = -1L;
    private final CardView cardRoot;


    public PdfGestureGuideItemLandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private PdfGestureGuideItemLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.setRootTag(root);
        // This sets the flags to 1, so hasPendingBindings reports true until the first
        // executeBindings clears them.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are zeroed under the lock; no view is updated because the layout has no
            // binding expressions.
            this.mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
