/*
 * Binds a page item layout with no variables: a RelativeLayout root in slot 0, the iv_image
 * KImageView in slot 1 and the tv_pagenum TextView in slot 2. The two child views become
 * PageItemBindingBase's image and pageNumText fields. executeBindings does nothing but clear the
 * dirty flags, so this class never fills those views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.ui.widgets.view.KImageView;

public class PageItemBinding extends PageItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the bindings indexes cast in the private constructor: slot
     * 1 becomes image and slot 2 becomes pageNumText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_pagenum, 2);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootView;

    public PageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, since nothing is observed.
        super(bindingComponent, root, 0
            , (KImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
