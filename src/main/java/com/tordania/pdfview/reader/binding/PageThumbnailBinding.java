/*
 * Binding for one page-thumbnail item: a RelativeLayout root holding an image, a selector image
 * and a page-number label. The views are located through mapBindings and passed to
 * BasePreviewBottomBarBinding. There are no variables or observables, so the dirty-flag cycle only
 * clears its flag, and callers fill the views themselves through the base class fields.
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

public class PageThumbnailBinding extends BasePreviewBottomBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps the image to slot 1, the page number to slot 2 and the selector to slot 3. Slot 0 is
     * the tagged root.
     */
    private static final SparseIntArray viewIdMap;

    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put( R.id.iv_image, 1 );
        viewIdMap.put( R.id.tv_pagenum, 2 );
        viewIdMap.put( R.id.iv_selector, 3 );
    }

    public PageThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root plus the three mapped views.
        this( bindingComponent , root , mapBindings  ( bindingComponent , root , 4 , includedLayouts , viewIdMap ) );
    }

    /**
     * Clears the pending flag and binds nothing, because the layout has no binding expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized ( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized ( this ) {
            // Any non-zero value is enough to make hasPendingBindings report true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private PageThumbnailBinding(DataBindingComponent bindingComponent , View root , Object[] bindings) {
        // bindings[0] is the root, which becomes previewContainer; its binding tag is cleared
        // next.
        super(bindingComponent, root, 0 , (KImageView) bindings[1],
                (KImageView) bindings[3],
                (RelativeLayout) bindings[0],
                (TextView) bindings[2]);
        this.previewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange( int localFieldId , Object object , int fieldId ) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable( int variableId , Object variable ) {
        return true;
    }
}
