/*
 * Concrete font panel binding that locates its views once at construction and binds no data.
 * mapBindings fills a seven-slot array using the id-to-slot table built in the static block, and
 * the private constructor hands those slots to the base class. executeBindings only clears the
 * dirty flags, because there are no expressions to evaluate.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;

@SuppressWarnings("all")
public class FontPanelBindingImpl extends FontPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each layout id is mapped to its array index, from 1 to 6; slot 0 is taken by the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_font_reduce, 1);
        sViewsWithIds.put(R.id.img_font_plus, 2);
        sViewsWithIds.put(R.id.check_mark_dark, 3);
        sViewsWithIds.put(R.id.check_mark_green, 4);
        sViewsWithIds.put(R.id.check_mark_blue, 5);
        sViewsWithIds.put(R.id.check_mark_red, 6);
    }

    /**
     * It starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    public FontPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FontPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes follow the table above: 5 is blue, 3 dark, 4 green, 6 red, 2 plus and 1
        // reduce. No observable fields are registered.
        super(bindingComponent, root, 0
                , (CheckMarkView) bindings[5]
                , (CheckMarkView) bindings[3]
                , (CheckMarkView) bindings[4]
                , (CheckMarkView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // It returns true for every id and stores nothing.
        boolean variableSet = true;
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
        synchronized (this) {
            // The flags are read and cleared under the same lock, so an invalidateAll from another
            // thread cannot be lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
