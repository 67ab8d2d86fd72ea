/*
 * Binds a document information layout that has no variables. It locates the root LinearLayout and
 * thirteen TextViews by id and hands the TextViews to DocInfoBindingBase. executeBindings only
 * clears the dirty flags, so this class never writes text into those views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;

public class DocInfoBinding extends DocInfoBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the 14-entry bindings array, and slot 0 is the root. For
     * example, pdf_doc_info_author sits in slot 5, the first view passed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdf_doc_info_desc, 1);
        sViewsWithIds.put(R.id.pdf_doc_info_heading_title, 2);
        sViewsWithIds.put(R.id.pdf_doc_info_heading, 3);
        sViewsWithIds.put(R.id.pdf_doc_info_author_title, 4);
        sViewsWithIds.put(R.id.pdf_doc_info_author, 5);
        sViewsWithIds.put(R.id.pdf_doc_info_pages_title, 6);
        sViewsWithIds.put(R.id.pdf_doc_info_pages, 7);
        sViewsWithIds.put(R.id.pdf_doc_info_path_title, 8);
        sViewsWithIds.put(R.id.pdf_doc_info_path, 9);
        sViewsWithIds.put(R.id.pdf_doc_info_size_title, 10);
        sViewsWithIds.put(R.id.pdf_doc_info_size, 11);
        sViewsWithIds.put(R.id.pdf_doc_info_modify_time_title, 12);
        sViewsWithIds.put(R.id.pdf_doc_info_modify_time, 13);
    }

    /**
     * Starts at -1 so the binding reports pending work until the constructor's invalidateAll sets
     * it to 0x1 and the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootView;

    public DocInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DocInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, and the argument order is the base
        // constructor's, not the slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
