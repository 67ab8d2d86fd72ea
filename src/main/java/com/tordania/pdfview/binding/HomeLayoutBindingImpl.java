/*
 * Fills a ten-slot array from the home layout and passes eight views to the base class. Slot 0 is
 * the root LinearLayout and slot 1 a FrameLayout held privately; neither is in the id table. The
 * binding tracks only one dirty bit: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class HomeLayoutBindingImpl extends HomeLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 map one id each. bottomNavigationView fills the bottomNavigation field, and
        // view_grey_line fills greyLine.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.view_grey_line, 4);
        sViewsWithIds.put(R.id.bottomNavigationView, 5);
        sViewsWithIds.put(R.id.home_main, 6);
        sViewsWithIds.put(R.id.home_document, 7);
        sViewsWithIds.put(R.id.home_tool, 8);
        sViewsWithIds.put(R.id.home_user_info, 9);
    }
    // views
    private final LinearLayout rootLayout;
    private final android.widget.FrameLayout homeContent;

    public HomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: 0 and 1 are read as the root and the content frame, and 2 to 9 come
        // from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab buttons are not passed in slot order. Slot 7 (home_document) comes before slot 6
        // (home_main) to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[5]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[7]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[6]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[8]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[9]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[2]
            , (android.view.View) bindings[4]
            , (com.tordania.pdfview.share.ui.widgets.view.PDFViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // homeContent has no public field, and in this class it is used only to clear its tag.
        this.homeContent = (android.widget.FrameLayout) bindings[1];
        this.homeContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the single bit 0x1.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This returns true for any id and value without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bit turns hasPendingBindings false; there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
